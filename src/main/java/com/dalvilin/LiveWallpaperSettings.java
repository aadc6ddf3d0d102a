/*
 * Settings screen built from R.xml.settings; it stores values in the "preferences" file that the
 * wallpaper service reads and listens to.
 */
package com.dalvilin;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class LiveWallpaperSettings extends PreferenceActivity {
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The file name is set before the preferences are added, so they bind to that file and not
		// to the default one.
		this.getPreferenceManager().setSharedPreferencesName("preferences");
		this.addPreferencesFromResource(R.xml.settings);
	}
}
