package com.dalvilin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the wallpaper as the wallpaper picker does, on the phone-sized display that
 * robolectric.properties sets, and prints what it shows. Run by the README's start command; the
 * tests start the wallpaper through start().
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {
	LiveWallpaperService service;
	WallpaperService.Engine engine;

	/** Finds and creates the service, hands its engine a visible surface of the display's size. */
	static WallpaperStart start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The phone has an accelerometer.
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		String name = context.getPackageManager().queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0).serviceInfo.name;

		WallpaperStart start = new WallpaperStart();
		start.service = (LiveWallpaperService) Robolectric.setupService(Class.forName(name).asSubclass(WallpaperService.class));
		start.engine = start.service.onCreateEngine();
		DisplayMetrics display = context.getResources().getDisplayMetrics();
		start.engine.onSurfaceCreated(start.engine.getSurfaceHolder());
		start.engine.onSurfaceChanged(start.engine.getSurfaceHolder(), PixelFormat.RGBX_8888, display.widthPixels, display.heightPixels);
		start.engine.onVisibilityChanged(true);
		return start;
	}

	/** Lets the main looper, and so the frames, run for the given time. */
	static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void run() throws Exception {
		WallpaperStart start = start();
		frames(2000);
		System.out.println("screen " + LiveWallpaperService.CAMERA_WIDTH + "x" + LiveWallpaperService.CAMERA_HEIGHT
				+ ", camera centre " + start.service.mCamera.getCenterX() + "," + start.service.mCamera.getCenterY());
		for (int i = 0; i < start.service.mScene.getChildCount(); i++) {
			Entity child = start.service.mScene.getChildByIndex(i);
			String kind = child == LiveWallpaperService.bgSprite ? "background" : child instanceof Sprite ? "ball" : "wall";
			RectangularShape shape = (RectangularShape) child;
			System.out.printf("%-10s at %8.1f,%8.1f size %7.1fx%7.1f%n", kind, shape.getX(), shape.getY(), shape.getWidth(), shape.getHeight());
		}
	}
}
