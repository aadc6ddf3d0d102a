/*
 * Looks up wallpaper services as the system picker does and parses the only match into a
 * WallpaperInfo. It checks the service class, the settings activity, the label, the description
 * and that a thumbnail loads.
 */
package com.dalvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the wallpaper picker finds the wallpaper and its settings activity. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPickerTest {
	@Test
	public void pickerListsTheWallpaperWithItsSettings() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> services = pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);

		// Exactly one service in the app handles the wallpaper service intent.
		assertEquals(1, services.size());
		// WallpaperInfo reads the service's wallpaper meta-data, which is why GET_META_DATA is
		// needed above.
		WallpaperInfo info = new WallpaperInfo(context, services.get(0));
		assertEquals(LiveWallpaperService.class.getName(), info.getServiceName());
		assertEquals(LiveWallpaperSettings.class.getName(), info.getSettingsActivity());
		assertEquals("Balls Live Wallpaper", info.loadLabel(pm).toString());
		assertEquals(context.getString(R.string.service_description), info.loadDescription(pm).toString());
		assertNotNull(info.loadThumbnail(pm));
	}
}
