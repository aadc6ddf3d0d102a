/*
 * Builds the settings activity under Robolectric and works its list as a user would. It drags the
 * size slider to both ends, checking the shown percentage and when the value reaches
 * "preferences", then picks a background from the list row's dialog.
 */
package com.dalvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 6: the settings screen lists the five settings and stores them in "preferences". */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {
	@Test
	public void aSliderShowsItsValueWhileDraggedAndStoresItOnReleaseAndAListStoresItsChoice() {
		LiveWallpaperSettings activity = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		// Idling the main looper lets the list lay out its rows, so getChildAt returns real views.
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences prefs = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		ListView list = activity.getListView();
		// The list adapter has five rows, one for each setting.
		assertEquals(5, list.getAdapter().getCount());

		// Row 3 is the size slider.
		SeekBar bar = list.getChildAt(3).findViewById(R.id.seekBar);
		TextView value = list.getChildAt(3).findViewById(R.id.value);
		assertEquals("Size of balls", ((TextView) list.getChildAt(3).findViewById(R.id.title)).getText().toString());
		assertEquals("100 %", value.getText().toString());

		long t = SystemClock.uptimeMillis();
		float y = bar.getHeight() / 2f, right = bar.getWidth() - bar.getPaddingRight();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, right, y, 0));
		// Dragging to the right end shows the maximum, 300 %, while the finger is still down.
		assertEquals("300 %", value.getText().toString());
		// Nothing is stored until the finger is lifted.
		assertFalse(prefs.contains("balls_sizez"));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, right, y, 0));
		assertEquals(300, prefs.getInt("balls_sizez", 0));
		// The slider's left end is the minimum, 100 %.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_DOWN, right, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 0, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 0, y, 0));
		assertEquals("100 %", value.getText().toString());
		assertEquals(100, prefs.getInt("balls_sizez", 0));

		// Row 0 opens a dialog that lists the backgrounds.
		list.performItemClick(list.getChildAt(0), 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		// Picking the dialog's third item (index 2) must store the string "3", one more than its
		// position.
		dialog.getListView().performItemClick(dialog.getListView().getChildAt(2), 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3", prefs.getString("balls_bg", null));
	}
}
