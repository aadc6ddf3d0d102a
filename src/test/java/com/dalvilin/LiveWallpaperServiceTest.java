/*
 * Drives the wallpaper service through WallpaperStart on the 720×1280 display and checks what it
 * shows: the background, walls and balls after start, accelerometer tilt as world gravity, scroll
 * offsets as camera pan, taps as flings, and a settings change as a rebuilt scene. Each test
 * starts a new service with start() and moves time on with frames(), which idles the main looper
 * so the engine's frames run. Each ball is read from ballsList, and its Box2D body is its user
 * data.
 */
package com.dalvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Shape;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

/** Jobs 2, 3, 4, 5 and 7: the running wallpaper, started as the picker starts it. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	@Test
	public void startShowsBackgroundWallsAndBallsThatFollowTheirBodies() throws Exception {
		LiveWallpaperService service = WallpaperStart.start().service;
		Sprite bg = LiveWallpaperService.bgSprite;

		assertSame(service.mScene, service.getEngine().getScene());
		assertSame(service.mBackgroundTextureRegion1, bg.getTextureRegion());
		// The expected scale is 1280/768 ≈ 1.6667, so the background is about 2133.3 px wide, and
		// an x of (720 − 2133.3)/2 ≈ −706.7 centres it on the 720 px screen.
		assertEquals(1280 / 768f, LiveWallpaperService._ratio, 1e-4);
		assertEquals(1280 * LiveWallpaperService._ratio, bg.getWidth(), 0.01);
		assertEquals((720 - bg.getWidth()) / 2, bg.getX(), 0.01);
		// One background, four walls and ten balls, all attached straight to the scene.
		assertEquals(1 + 4 + 10, service.mScene.getChildCount());

		float[] startX = new float[10];
		for (int i = 0; i < 10; i++) startX[i] = service.ballsList.get(i).getX();
		WallpaperStart.frames(1000);
		float moved = 0;
		for (int i = 0; i < 10; i++) {
			Sprite ball = service.ballsList.get(i);
			Body body = (Body) ball.getUserData();
			assertSame(service.mBallTextureRegion2, ball.getTextureRegion());
			assertEquals(Shape.Type.Circle, body.getFixtureList().get(0).getType());
			// The test expects 32 pixels per metre between a body's position and its sprite's
			// centre.
			assertEquals(body.getPosition().x * 32, ball.getX() + ball.getWidth() / 2, 0.01);
			assertEquals(body.getPosition().y * 32, ball.getY() + ball.getHeight() / 2, 0.01);
			moved += Math.abs(ball.getX() - startX[i]);
		}
		// Only the summed horizontal movement over one second is checked, so one ball moving is
		// enough to pass.
		assertTrue("the overlapping balls pushed each other apart", moved > 1);
	}

	@Test
	public void tiltBecomesGravityAndTheBallsFallThatWayInsideTheWalls() throws Exception {
		LiveWallpaperService service = WallpaperStart.start().service;
		SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
		// An accelerometer reading of (4, 9, 0) is sent to every registered listener; the next
		// line expects x and y to become the world's gravity unchanged.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { 4, 9, 0 }).setTimestamp(1).build());

		assertEquals(new Vector2(4, 9), ((Body) service.ballsList.get(0).getUserData()).getWorld().getGravity());
		float[] start = centre(service.ballsList);
		WallpaperStart.frames(1000);
		float[] after = centre(service.ballsList);
		// Over one second the balls' mean top-left corner must move more than 20 px right and 50
		// px down, the direction of the gravity (4, 9).
		assertTrue(after[0] > start[0] + 20 && after[1] > start[1] + 50);
		// diff ≈ 2133.3 − 720 ≈ 1413.3, so the bound below is about 353.3 px past each screen
		// edge, plus 2 px of slack; vertically, the balls must stay inside 0..1280.
		float diff = 1280 * LiveWallpaperService._ratio - 720;
		for (int i = 0; i < 20; i++) {
			WallpaperStart.frames(500);
			for (Sprite ball : service.ballsList) {
				assertTrue(ball.getX() > -diff / 4 - 2 && ball.getX() + ball.getWidth() < 720 + diff / 4 + 2);
				assertTrue(ball.getY() > -2 && ball.getY() + ball.getHeight() < 1282);
			}
		}
	}

	/**
	 * Returns the mean top-left corner; each term is divided by the count, so the sum is already
	 * the mean.
	 */
	private static float[] centre(ArrayList<Sprite> balls) {
		float[] sum = new float[2];
		for (Sprite ball : balls) {
			sum[0] += ball.getX() / balls.size();
			sum[1] += ball.getY() / balls.size();
		}
		return sum;
	}

	@Test
	public void scrollingPansTheCameraAndASurfaceChangeKeepsThePan() throws Exception {
		WallpaperStart start = WallpaperStart.start();
		// pan ≈ 0.5 × 1413.3 / 2 ≈ 353.3, the same as diff/4 in the tilt test.
		float pan = 0.5f * (1280 * LiveWallpaperService._ratio - 720) / 2;

		// Each row holds an x offset, an x step and the expected camera centre x. With step 0.25
		// the centre is 360 + (offset − 0.5) × 706.7: offset 1 gives ≈ 713.3, 0 gives ≈ 6.7 and
		// 0.25 gives ≈ 183.3. With step 0 the centre stays at 360 whatever the offset.
		float[][] offsetStepCentre = { { 0.5f, 0.25f, 360 }, { 1, 0.25f, 360 + pan }, { 0, 0.25f, 360 - pan }, { 0.25f, 0.25f, 360 - pan / 2 }, { 1, 0, 360 } };
		for (float[] row : offsetStepCentre) {
			start.engine.onOffsetsChanged(row[0], 0, row[1], 0, 0, 0);
			assertEquals(row[2], start.service.mCamera.getCenterX(), 0.01);
			assertEquals(640, start.service.mCamera.getCenterY(), 0.01);
		}
		start.engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		// A new surface of the same size must not reset the pan, so the centre stays at ≈ 713.3.
		start.engine.onSurfaceChanged(start.engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 720, 1280);
		assertEquals(360 + pan, start.service.mCamera.getCenterX(), 0.01);
	}

	@Test
	public void tappingABallFlingsItTowardTheCentreAndATapBesideLeavesAllAlone() throws Exception {
		WallpaperStart start = WallpaperStart.start();
		WallpaperStart.frames(500);
		ArrayList<Sprite> balls = start.service.ballsList;
		ArrayList<Vector2> before = velocities(balls);
		// Panned to the left end, the screen's x 0 is the scene's x -pan.
		start.engine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		float left = start.service.mCamera.getXMin();

		// The test expects the screen point (700, 100) to lie beside every ball, so no velocity
		// may change.
		start.engine.onCommand(WallpaperManager.COMMAND_TAP, 700, 100, 0, null, false);
		assertEquals(before, velocities(balls));

		Sprite ball = balls.get(0);
		float x = ball.getX() + ball.getWidth() / 2, y = ball.getY() + ball.getHeight() / 2;
		// The tap command takes whole pixels, so ball 0's centre is moved into screen coordinates
		// by subtracting left, then rounded.
		start.engine.onCommand(WallpaperManager.COMMAND_TAP, Math.round(x - left), Math.round(y), 0, null, false);
		for (int i = 0; i < balls.size(); i++) {
			Sprite b = balls.get(i);
			// Any ball that contains the rounded tap point, turned back into scene coordinates,
			// must get a velocity equal to the vector from its centre to (360, 640). Every other
			// ball keeps its earlier velocity.
			Vector2 expected = !b.contains(Math.round(x - left) + left, Math.round(y)) ? before.get(i)
					: new Vector2(360 - (b.getX() + b.getWidth() / 2), 640 - (b.getY() + b.getHeight() / 2));
			assertEquals(expected, velocities(balls).get(i));
		}
		// Makes sure that ball 0 was in fact hit, so the loop above did not pass only because no
		// ball changed.
		assertTrue(!before.get(0).equals(velocities(balls).get(0)));
	}

	private static ArrayList<Vector2> velocities(ArrayList<Sprite> balls) {
		ArrayList<Vector2> velocities = new ArrayList<Vector2>();
		// libGDX's getLinearVelocity returns a vector that later calls reuse, so each value is
		// copied to keep the snapshot.
		for (Sprite ball : balls) velocities.add(((Body) ball.getUserData()).getLinearVelocity().cpy());
		return velocities;
	}

	@Test
	public void aChangedSettingRebuildsTheSceneFromTheNewValues() throws Exception {
		LiveWallpaperService service = WallpaperStart.start().service;
		// Stored values: background "3", skin "1", 5 balls, size 200 %, elasticity 15.
		service.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("balls_bg", "3").putString("balls_skin", "1")
				.putInt("balls_total", 5).putInt("balls_sizez", 200).putInt("balls_elasticityz", 15).commit();
		// The rebuild waits for the engine's next update.
		WallpaperStart.frames(20);

		ArrayList<Sprite> shown = new ArrayList<Sprite>();
		for (int i = 0; i < service.mScene.getChildCount(); i++) {
			if (service.mScene.getChildByIndex(i) instanceof Sprite) shown.add((Sprite) service.mScene.getChildByIndex(i));
		}
		// Only the sprites are collected, so the walls are left out: the background plus five
		// balls.
		assertEquals(6, shown.size());
		assertSame(service.mBackgroundTextureRegion3, shown.get(0).getTextureRegion());
		assertEquals(service.ballsList, shown.subList(1, 6));
		// The touch areas must be exactly the new balls, in order, so the balls of the first scene
		// must be gone from them.
		assertEquals(service.ballsList, service.mScene.getTouchAreas());
		for (Sprite ball : service.ballsList) {
			Body body = (Body) ball.getUserData();
			assertSame(service.mBallTextureRegion1, ball.getTextureRegion());
			// A size of 200 % doubles 64 × ratio, which gives ≈ 213.3 px.
			assertEquals(64 * LiveWallpaperService._ratio * 2, ball.getWidth(), 0.01);
			// An elasticity of 15 is expected as a restitution of 1.5, a tenth of the stored
			// value.
			assertEquals(1.5f, body.getFixtureList().get(0).getRestitution(), 1e-6);
			// Four walls and five balls make nine bodies, so the ten earlier ball bodies must have
			// been removed from the world.
			assertEquals(4 + 5, body.getWorld().getBodyCount());
		}
	}
}
