package com.dalvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2, 3, 4, 5 and 7: the running wallpaper, started as the picker starts it. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	@Test
	public void startShowsBackgroundWallsAndBallsThatFollowTheirBodies() throws Exception {
		LiveWallpaperService service = WallpaperStart.start().service;
		Sprite bg = LiveWallpaperService.bgSprite;

		assertSame(service.mScene, service.getEngine().getScene());
		assertSame(service.mBackgroundTextureRegion1, bg.getTextureRegion());
		assertEquals(1280 / 768f, LiveWallpaperService._ratio, 1e-4);
		assertEquals(1280 * LiveWallpaperService._ratio, bg.getWidth(), 0.01);
		assertEquals((720 - bg.getWidth()) / 2, bg.getX(), 0.01);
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
			assertEquals(body.getPosition().x * 32, ball.getX() + ball.getWidth() / 2, 0.01);
			assertEquals(body.getPosition().y * 32, ball.getY() + ball.getHeight() / 2, 0.01);
			moved += Math.abs(ball.getX() - startX[i]);
		}
		assertTrue("the overlapping balls pushed each other apart", moved > 1);
	}
}
