/*
 * Shows an integer setting as a slider row with a live number label, bounded by min and max read
 * from XML attributes in the app's own namespace (11 to 15 when absent). onCreateView loads the
 * saved value, shifts it by min onto the slider and registers this object as the slider's
 * listener. Dragging only updates the label; the value is saved when the finger lifts.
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

public class SeekBarPreferenceElasticity extends Preference implements SeekBar.OnSeekBarChangeListener {
    private int currentValue, defaultValue, min, max;
    private TextView valueTextView;
    
    public SeekBarPreferenceElasticity(Context context, AttributeSet attrs){
        super(context, attrs);
        
        // Each attribute falls back to the literal given here when the XML does not set it.
        defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.dalvilin","defaultValue", min);
        currentValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.dalvilin","currentValue", 11);
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.dalvilin","max", 15);
        min = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.dalvilin","min", 11);
        
        // Raises the default to at least min, so an unsaved preference never starts below the
        // slider's range.
        if (defaultValue<min) defaultValue=min;
    }
    
    @Override
    protected View onCreateView(ViewGroup parent){
        
        // The saved value, or defaultValue when nothing is saved yet, replaces whatever
        // currentValue the constructor read.
        currentValue = getPersistedInt(defaultValue);
        
        RelativeLayout layout = (RelativeLayout)LayoutInflater.from(getContext()).inflate(R.layout.seek_bar, null);
        
        ((TextView)layout.findViewById(R.id.title)).setText(getTitle());
        ((TextView)layout.findViewById(R.id.summary)).setText(getSummary());
        SeekBar bar = (SeekBar)layout.findViewById(R.id.seekBar);
        // The slider runs from 0 to max - min and each position is offset by min; with 11 to 15
        // the bar's max is 4 and a stored 13 sits at progress 2.
        bar.setMax(max - min);
        bar.setProgress(currentValue - min);
        bar.setOnSeekBarChangeListener(this);
        
        valueTextView = (TextView)layout.findViewById(R.id.value);
        valueTextView.setText(String.valueOf(currentValue));
        return layout;
    }
    
    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch){
        // Only the label changes while dragging, so progress 3 shows 14; nothing is saved until
        // onStopTrackingTouch.
        valueTextView.setText(String.valueOf(value + min));
        valueTextView.invalidate();
    }
    
    public void onStartTrackingTouch(SeekBar tracker){
    }
    
    public void onStopTrackingTouch(SeekBar tracker){
        // Turns the final position back into the real value, saves it under this preference's key
        // and notifies listeners so the row can be redrawn.
        currentValue = tracker.getProgress() + min;
        persistInt(currentValue);
        notifyChanged();
    }
}
