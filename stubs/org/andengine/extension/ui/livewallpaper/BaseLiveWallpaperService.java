package org.andengine.extension.ui.livewallpaper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

/**
 * Stand-in for AndEngine's BaseLiveWallpaperService: creates the engine from the wallpaper's engine
 * options when the service is created, runs the game's start when the surface is first created,
 * passes taps to the scene and accelerometer events to a listener.
 */
public abstract class BaseLiveWallpaperService extends GLWallpaperService implements IGameInterface, IRendererListener {
	// WallpaperService.Engine takes the plain name Engine here.
	protected org.andengine.engine.Engine mEngine;
	private boolean mGameCreated;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	@Override
	public void onSurfaceCreated(final GLState pGLState) {
		if (this.mGameCreated) {
			return;
		}
		this.mGameCreated = true;
		// In AndEngine a step starts only when the one before calls its callback. Here the steps
		// just run in turn as each method returns, whatever the callbacks do, and the resources
		// callback does nothing.
		try {
			this.onCreateResources(() -> { });
			this.onCreateScene(pScene -> this.mEngine.setScene(pScene));
			this.onPopulateScene(this.mEngine.getScene(), () -> { });
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
	}

	/** A tap at a screen point is a touch-down at the scene point that the camera shows there. */
	public void onTap(final int pX, final int pY) {
		final Scene scene = this.mEngine.getScene();
		if (scene != null) {
			final Camera camera = this.mEngine.getCamera();
			scene.onSceneTouchEvent(new TouchEvent(camera.getXMin() + pX, camera.getYMin() + pY, TouchEvent.ACTION_DOWN));
		}
	}

	public void onDrop(final int pX, final int pY) {
	}

	public boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		final SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer == null) {
			return false;
		}
		final AccelerationData accelerationData = new AccelerationData();
		return sensorManager.registerListener(new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				accelerationData.setValues(pEvent.values);
				pAccelerationListener.onAccelerationChanged(accelerationData);
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
				pAccelerationListener.onAccelerationAccuracyChanged(accelerationData);
			}
		}, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}
}
