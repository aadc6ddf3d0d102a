/*
 * Shows an integer percentage setting as a slider row with a live label, bounded by min and max
 * read from XML attributes in the app's own namespace (100 to 300 when absent). onCreateView loads
 * the saved value, shifts it by min onto the slider and registers this object as the slider's
 * listener. Moving the thumb only rewrites the label; the value is stored once the touch ends.
 */
package com.dalvilin;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreferenceSize extends Preference implements SeekBar.OnSeekBarChangeListener {
    private int currentValue, defaultValue, min, max;
    private TextView valueTextView;
    
    public SeekBarPreferenceSize(Context context, AttributeSet attrs){
        super(context, attrs);
        
        // Each attribute falls back to the literal given here when the XML does not set it.
        defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.dalvilin","defaultValue", min);
        currentValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.dalvilin","currentValue", 100);
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.dalvilin","max", 300);
        min = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.dalvilin","min", 100);
        
        // Raises the default to at least min, so a preference with nothing saved never starts
        // below the slider's range.
        if (defaultValue<min) defaultValue=min;
    }
    
    @Override
    protected View onCreateView(ViewGroup parent){
        
        // The saved value, or defaultValue when nothing is saved yet, overrides the currentValue
        // set in the constructor.
        currentValue = getPersistedInt(defaultValue);
        
        RelativeLayout layout = (RelativeLayout)LayoutInflater.from(getContext()).inflate(R.layout.seek_bar, null);
        
        ((TextView)layout.findViewById(R.id.title)).setText(getTitle());
        ((TextView)layout.findViewById(R.id.summary)).setText(getSummary());
        SeekBar bar = (SeekBar)layout.findViewById(R.id.seekBar);
        // The slider runs from 0 to max - min and each position is offset by min; with 100 to 300
        // the bar's max is 200 and a stored 150 sits at progress 50.
        bar.setMax(max - min);
        bar.setProgress(currentValue - min);
        bar.setOnSeekBarChangeListener(this);
        
        valueTextView = (TextView)layout.findViewById(R.id.value);
        // The label is the value with a percent suffix, e.g. 150 shows as "150 %".
        valueTextView.setText(currentValue + " %");
        return layout;
    }
    
    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch){
        // The label follows the thumb, so progress 20 reads "120 %", but nothing is saved during
        // the drag.
        valueTextView.setText(value + min + " %");
        valueTextView.invalidate();
    }
    
    public void onStartTrackingTouch(SeekBar tracker){
    }
    
    public void onStopTrackingTouch(SeekBar tracker){
        // Converts the last position back into the real percentage, stores it under this
        // preference's key and notifies listeners so the row can be redrawn.
        currentValue = tracker.getProgress() + min;
        persistInt(currentValue);
        notifyChanged();
    }
}
