package org.andengine.extension.opengl;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.opengl.view.ConfigChooser;

/**
 * Stand-in for AndEngine's GLWallpaperService. Its GLEngine hands the wallpaper surface to the
 * renderer and, while visible with RENDERMODE_CONTINUOUSLY, asks it for a frame about 60 times a
 * second on the main looper. There is no GL here: the renderer gets no GL10 or EGLConfig.
 */
public abstract class GLWallpaperService extends WallpaperService {
	public class GLEngine extends Engine {
		private static final long FRAME_MILLISECONDS = 1000 / 60;

		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private GLSurfaceView.Renderer mRenderer;
		private int mRenderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;

		private final Runnable mDrawFrame = new Runnable() {
			@Override
			public void run() {
				GLEngine.this.mRenderer.onDrawFrame(null);
				GLEngine.this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		};

		public void setEGLConfigChooser(final ConfigChooser pConfigChooser) {
		}

		public void setRenderer(final GLSurfaceView.Renderer pRenderer) {
			this.mRenderer = pRenderer;
		}

		public void setRenderMode(final int pRenderMode) {
			this.mRenderMode = pRenderMode;
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pHolder) {
			super.onSurfaceCreated(pHolder);
			this.mRenderer.onSurfaceCreated(null, null);
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			this.mRenderer.onSurfaceChanged(null, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			if (pVisible) {
				this.onResume();
			} else {
				this.onPause();
			}
		}

		public void onResume() {
			this.mHandler.removeCallbacks(this.mDrawFrame);
			if (this.mRenderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
				this.mHandler.post(this.mDrawFrame);
			}
		}

		public void onPause() {
			this.mHandler.removeCallbacks(this.mDrawFrame);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			this.onPause();
		}
	}
}
