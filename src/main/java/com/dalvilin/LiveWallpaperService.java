/*
 * Runs a live wallpaper that shows a scaled background image and a set of ball sprites bouncing
 * between four static walls in a Box2D world. Values stored in the "preferences" file choose the
 * background, ball skin, ball count, size and elasticity. They are read when resources load and
 * again, after the old scene content is torn down, whenever a preference changes. Accelerometer
 * readings set the world's gravity, a touch sets a ball's velocity, and launcher offsets pan the
 * camera across the part of the background that is wider than the screen. The scene is built as
 * background, then physics, then balls, because the ratio and background bounds set first feed the
 * wall positions and ball sizes. The inner GL engine sends the launcher's offset callbacks to
 * offsetsChanged.
 */
package com.dalvilin;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.ConfigChooser;
import org.andengine.opengl.view.EngineRenderer;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService
implements SharedPreferences.OnSharedPreferenceChangeListener, IAccelerationListener, IOnAreaTouchListener, IOffsetsChanged   {
	
	// ===========================================================
	// Fields
	// ===========================================================
	public Camera mCamera;
	
	/**
	 * Screen width in pixels, taken from the default display in onCreateEngineOptions; the
	 * anonymous background sprite and the wall layout read it as well.
	 */
	public static int CAMERA_WIDTH;
	
	public static int CAMERA_HEIGHT;
	
	/**
	 * Pixel size of each background image; the second image sits in the atlas at y = bgHeight,
	 * directly below the first.
	 */
	public static int bgWidth = 1280;
	public static int bgHeight = 768;

	public Scene mScene;
	
	/**
	 * background and skin each choose 1 to 3, totalBalls is the ball count, sizeBalls is a
	 * percentage and elasticityBalls is in tenths.
	 */
	int background, skin, totalBalls, sizeBalls, elasticityBalls;
	
	private BitmapTextureAtlas mBackgroundBitmapTexture1;
	private BitmapTextureAtlas mBackgroundBitmapTexture2;
	private BitmapTextureAtlas mBallBitmapTexture1;

	public ITextureRegion mBackgroundTextureRegion1;
	public ITextureRegion mBackgroundTextureRegion2;
	public ITextureRegion mBackgroundTextureRegion3;
	
	public ITextureRegion mBallTextureRegion1;
	public ITextureRegion mBallTextureRegion2;
	public ITextureRegion mBallTextureRegion3;
		
	private SharedPreferences sharedPrefs;
	
	private PhysicsWorld mPhysicsWorld;
	
	/**
	 * Balls in creation order; clearBalls reads indexes 0 to totalBalls-1, so the list size has to
	 * equal totalBalls when it runs.
	 */
	ArrayList <Sprite> ballsList = new ArrayList<Sprite>();
	
	/**
	 * Scale from background image pixels to screen pixels, set in createBackground; it also scales
	 * the walls, the ball sizes and the spawn positions.
	 */
	public static float _ratio;
	
	public static Sprite bgSprite;
	
	/**
	 * Body of the most recently created ball; each ball's own body is kept in its sprite's user
	 * data.
	 */
	Body body;
	
	
	/**
	 * With k = 0.5 the camera centre moves at most diff/4 to either side of the screen centre, so
	 * only half of the overhanging background can be reached.
	 */
	float k = 0.5f; //offset factor for scrolling
	/**
	 * Last offsets from the launcher, kept so onSurfaceChanged can restore the same pan.
	 */
	float xOffset, xOffsetStep;
	
	/**
	 * Extra listener called from onOffsetsChanged, but only when it is not null.
	 */
	private IOffsetsChanged mOffsetsChangedListener = null;
	

	// Scale factors for ball size and elasticity
	float kSize, kElasticity;
	
	/**
	 * Resizes the camera to the new surface and then applies the pan again from the stored xOffset
	 * and xOffsetStep, using the same mapping as offsetsChanged.
	 */
	@Override
	public void onSurfaceChanged(GLState pGLState, final int pWidth, final int pHeight) {
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
		
			getEngine().getCamera().set(0, 0, pWidth, pHeight);

				
		// How far the scaled background is wider than the screen; the panning spreads this across
		// both sides.
		float diff = bgWidth * _ratio - CAMERA_WIDTH;
		
			float dX;

			// A step of 0 means the launcher reports no pages, so the camera stays centred.
			if (xOffsetStep == 0.0f)
			{
				mEngine.getCamera().setCenter(CAMERA_WIDTH/2.0f, mCamera.getCenterY());
			} else //START - offsets set section
			{
			// Both branches give dX = diff/2 * |2*xOffset - 1|; an offset of 0.5 keeps the view
			// centred and offsets of 0 or 1 give the full dX of diff/2.
			if (xOffset >= 0.5){	
				dX = diff/2*(xOffset-0.5f)*2;
				mEngine.getCamera().setCenter((CAMERA_WIDTH/2.0f) + k*dX , mCamera.getCenterY());
			}

			if (xOffset < 0.5){
				dX = diff/2*(1-2*xOffset);
				mEngine.getCamera().setCenter((CAMERA_WIDTH/2.0f) - k*dX , mCamera.getCenterY());
				}

			} //END - offsets set section
	}
	
	/**
	 * Uses the real display size, so one camera unit equals one screen pixel; the orientation is
	 * fixed to portrait.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics) ;
		
		CAMERA_WIDTH = displayMetrics.widthPixels;
		CAMERA_HEIGHT = displayMetrics.heightPixels;
		
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
	}

	@Override
	public void onCreateResources(
			final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		
		// Sensor readings arrive in onAccelerationChanged, which turns them into world gravity.
		this.enableAccelerationSensor(this);
		
		// This is the same file name LiveWallpaperSettings writes to, so edits made on the
		// settings screen reach onSharedPreferenceChanged.
		sharedPrefs = this.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		sharedPrefs.registerOnSharedPreferenceChangeListener( this );
		
		// Background and skin are stored as strings and parsed; a non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		background = Integer.parseInt(sharedPrefs.getString("balls_bg", "1"));
	
		skin =  Integer.parseInt(sharedPrefs.getString("balls_skin", "2"));
		
		totalBalls = sharedPrefs.getInt("balls_total", 10);
		sizeBalls = sharedPrefs.getInt("balls_sizez", 100); 
		// A percentage becomes a multiplier: 100 gives 1.0 and 50 gives 0.5.
		kSize = sizeBalls/100.0f;
		
		elasticityBalls = sharedPrefs.getInt("balls_elasticityz", 11);
		// The value is used as restitution; the default of 11 gives 110 / 100 = 1.1.
		kElasticity = ( elasticityBalls * 10) / 100.0f;
		
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// bg1 and bg2 are stacked in the first 2048 atlas and bg3 sits alone in the second.
		this.mBackgroundBitmapTexture1 = new BitmapTextureAtlas(this.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundBitmapTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundBitmapTexture1, this, "bg1.jpg", 0, 0);
		this.mBackgroundTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundBitmapTexture1, this, "bg2.jpg", 0, bgHeight);
		this.mBackgroundTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundBitmapTexture2, this, "bg3.jpg", 0, 0);

		this.getEngine().getTextureManager().loadTexture(this.mBackgroundBitmapTexture1);
		this.getEngine().getTextureManager().loadTexture(this.mBackgroundBitmapTexture2);
		
		// The three ball skins are stacked 128 pixels apart in a single 512 atlas.
		this.mBallBitmapTexture1 = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallBitmapTexture1, this, "balls1.png", 0, 0);
		this.mBallTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallBitmapTexture1, this, "balls2.png", 0, 128);
		this.mBallTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallBitmapTexture1, this, "balls3.png", 0, 256);
		
		this.getEngine().getTextureManager().loadTexture(this.mBallBitmapTexture1);
		
		// Lets the engine go on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		this.mScene.setOnAreaTouchListener(this);
		
		// The order matters: createBackground sets _ratio and the bgSprite bounds, which
		// createPhysicsWorld and createBalls both read.
		createBackground();
		createPhysicsWorld();
		createBalls();
		
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	
	/**
	 * Picks the axis to fit: a bitmap taller than it is wide fits the screen width, any other fits
	 * the screen height. Example: a 1280x768 image on a 720x1280 screen gives 1280 / 768 ≈ 1.667.
	 */
	public float GetTrueProportion(int ScreenWidth, int ScreenHeight, float BitmapWidth, float BitmapHeight)
	{
	    float _Ratio;
	    
	    if(BitmapWidth<BitmapHeight)
	    {
	       _Ratio = ScreenWidth/BitmapWidth;
	    }
	    else
	    {
	       _Ratio = ScreenHeight/BitmapHeight;
	    }
	    
	    return _Ratio;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// The rebuild runs on the engine's update thread, between frames, so no step or draw sees
		// a half-built scene.
		this.mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Balls are cleared before the physics world is replaced, because clearBalls uses
				// the current mPhysicsWorld to remove connectors and destroy bodies. It also runs
				// before totalBalls is read again, so it removes the old number of balls.
				clearBg();
				clearBalls();
				clearPhysics();
				
				background = Integer.parseInt(sharedPrefs.getString("balls_bg", "1"));
				
				skin =  Integer.parseInt(sharedPrefs.getString("balls_skin", "2"));
				
				totalBalls = sharedPrefs.getInt("balls_total", 10);
				sizeBalls = sharedPrefs.getInt("balls_sizez", 100); 
				kSize = sizeBalls/100.0f;
				
				elasticityBalls = sharedPrefs.getInt("balls_elasticityz", 11);
				kElasticity = ( elasticityBalls * 10) / 100.0f;
				
				
				createBackground();
				createPhysicsWorld();
				createBalls();
			}
		});
	}
	
	/**
	 * Detaches the current background; createBackground then makes a new sprite and assigns it to
	 * bgSprite.
	 */
	private void clearBg(){
		this.mScene.detachChild(bgSprite);	
		bgSprite.clearUpdateHandlers();
	}
	
	/**
	 * Only background values 1 to 3 select a texture region.
	 */
	private void createBackground() {
		
		ITextureRegion bg = null;
		
		if (background == 1) bg = mBackgroundTextureRegion1;
		if (background == 2) bg = mBackgroundTextureRegion2;
		if (background == 3) bg = mBackgroundTextureRegion3;
		
		
		// On every frame onManagedUpdate resets the size from bgWidth, bgHeight and _ratio and
		// centres the sprite again; it does not call super, so no update handlers or modifiers of
		// its own run.
		bgSprite = new Sprite(0, 0, bg, getVertexBufferObjectManager()) {
			@Override
			protected void draw(GLState pGLState, Camera pCamera) {
				super.draw(pGLState, pCamera);
				// Turns dithering on in the GL state after the background is drawn, so it stays on
				// for what is drawn next.
				pGLState.enableDither();
			}
			
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				setSize(bgWidth * _ratio, bgHeight * _ratio);
				bgSprite.setPosition((CAMERA_WIDTH-bgSprite.getWidth())/2, (CAMERA_HEIGHT-bgSprite.getHeight())/2); //center
			}
		};
		
			// The ratio is taken from the sprite's unscaled texture size, then the sprite is
			// scaled and centred. Example: 1280 * 1.667 ≈ 2133 wide on a 720-pixel screen gives x
			// ≈ (720 - 2133) / 2 = -706.5, so the image overhangs equally on both sides.
			_ratio = GetTrueProportion (CAMERA_WIDTH, CAMERA_HEIGHT, bgSprite.getWidth(), bgSprite.getHeight()); //set ratio
			bgSprite.setSize(bgSprite.getWidth() *_ratio, bgSprite.getHeight()*_ratio);
			bgSprite.setPosition((CAMERA_WIDTH-bgSprite.getWidth())/2, (CAMERA_HEIGHT-bgSprite.getHeight())/2); //center

			
		this.mScene.attachChild(bgSprite);
		
	}
	
	/**
	 * Only stops the current world from stepping; createPhysicsWorld then builds a new one.
	 */
	private void clearPhysics(){
		this.mScene.unregisterUpdateHandler(this.mPhysicsWorld);
	}
	
	private void createPhysicsWorld(){
		// Gravity is zero until the first accelerometer reading; false turns off body sleeping.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0f,0f), false);
		float diff = bgWidth * _ratio - CAMERA_WIDTH;
		
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// The walls are zero-thickness boxes placed at the pan limits. Example with bgX = -706.5,
		// diff = 1413 and k = 0.5: left = -706.5 + 353.25 = -353.25 and right = -706.5 + 706.5 +
		// 353.25 + 720 = 1073.25. These match the visible edges at the camera centres 6.75 and
		// 713.25.
		final Rectangle ground = new Rectangle(bgSprite.getX() + diff/2*(1-k), CAMERA_HEIGHT, bgSprite.getWidth() - diff/2*(1-k), 0, vertexBufferObjectManager);
		final Rectangle roof = new Rectangle(bgSprite.getX() + diff/2*(1-k), bgSprite.getY(), bgSprite.getWidth() - diff/2*(1-k), 0, vertexBufferObjectManager);
		final Rectangle left = new Rectangle(bgSprite.getX() + diff/2*(1-k), bgSprite.getY(), 0, CAMERA_HEIGHT, vertexBufferObjectManager);
		final Rectangle right = new Rectangle(bgSprite.getX() + diff/2 + k*diff/2 + CAMERA_WIDTH, bgSprite.getY(), 0, CAMERA_HEIGHT, vertexBufferObjectManager);
		
		// Density 0, elasticity 0 and friction 0.5; the walls are static bodies.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);
		
		this.mScene.attachChild(ground);
		this.mScene.attachChild(roof);
		this.mScene.attachChild(left);
		this.mScene.attachChild(right);
		
		// Registering the world as a scene update handler steps it once per frame.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		
	}
	
	/**
	 * For each ball this removes the sprite, its touch area, its physics connector and its body,
	 * which it finds in the user data set in createBalls.
	 */
	private void clearBalls (){
		for (int i = 0; i < totalBalls; i ++){
			this.mScene.detachChild(ballsList.get(i));
			this.mScene.unregisterTouchArea(ballsList.get(i));
			ballsList.get(i).clearUpdateHandlers();
			this.mPhysicsWorld.unregisterPhysicsConnector(this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(ballsList.get(i)));
			this.mPhysicsWorld.destroyBody((Body)ballsList.get(i).getUserData());
		}
		
		ballsList.clear();
		
	}
	
	private void createBalls(){
		
		// Density 1, restitution kElasticity and friction 0.5; every ball shares this fixture
		// definition.
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, kElasticity, 0.5f);
		
		for (int i = 0; i < totalBalls; i ++){//Fill ArrayList with balls
			createBall();
		}
		
		for (int i = 0; i < totalBalls; i ++){ //Make physics and resize balls
			Sprite sprite = ballsList.get(i);
			// The circle body is sized from the sprite, so the sprite is resized before the body
			// is made: texture size * _ratio * kSize.
			sprite.setSize(sprite.getWidth() * _ratio * kSize, sprite.getHeight()* _ratio * kSize);
			body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, sprite, BodyDef.BodyType.DynamicBody, objectFixtureDef);
			// The connector copies the body's position to the sprite but not its rotation, so the
			// sprites never turn.
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body, true, false));
			// The body is stored here so that jumpSprite and clearBalls can find it.
			sprite.setUserData(body);
			this.mScene.registerTouchArea(sprite);
			this.mScene.attachChild(sprite);
		}
		
	}
	
	/**
	 * Spawns each ball at a random image position from 320 to 419 on each axis, mapped to screen
	 * space by getCX and getCY; only skin values 1 to 3 select a region.
	 */
	private void createBall() {
		
		ITextureRegion skinBalls = null;
		
		if (skin == 1) skinBalls = mBallTextureRegion1;
		if (skin == 2) skinBalls = mBallTextureRegion2;
		if (skin == 3) skinBalls = mBallTextureRegion3;
		
		Random randomXY = new Random();
		Ball ball = new Ball(getCX(randomXY.nextInt(100) + 320) , getCY(randomXY.nextInt(100) + 320), skinBalls , this.getVertexBufferObjectManager());
		
		ballsList.add(ball);
	}
	
	/**
	 * Sets the velocity to the vector from the ball's centre to the fixed scene point
	 * (CAMERA_WIDTH/2, CAMERA_HEIGHT/2), whatever the camera pan. Example: a centre of (100, 200)
	 * on a 720x1280 screen gives (260, 440).
	 */
	private void jumpSprite(final Sprite sprite) {
		
			final Body body = (Body)sprite.getUserData();
			
			final Vector2 velocity = Vector2Pool.obtain(CAMERA_WIDTH / 2 - (sprite.getX() + sprite.getWidth() / 2), CAMERA_HEIGHT / 2 - (sprite.getY() + sprite.getHeight() / 2));
			body.setLinearVelocity(velocity);
			// The vector goes back to the pool once setLinearVelocity has copied its components.
			Vector2Pool.recycle(velocity);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// Only ball sprites are registered as touch areas, so the cast holds.
		final Sprite sprite = (Sprite)pTouchArea;
		// A down action makes the ball jump and returns false; every other action returns true.
		if(pSceneTouchEvent.isActionDown()) {
			jumpSprite(sprite);			
			return false;
	
		}
		return true;
		
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
		
	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		// The accelerometer's x and y are used directly as gravity, without scaling.
		final Vector2 gravity = Vector2Pool.obtain(pAccelerationData.getX(), pAccelerationData.getY());
		mPhysicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);
	}
	
	/**
	 * Maps an image x coordinate to the screen: cx * _ratio plus the left offset of the centred
	 * background. Example: 370 * 1.667 - 706.5 ≈ 10.3, which truncates to 10.
	 */
	final int getCX(int cx){
		int cxx = 0;
		if (_ratio <= 1 & CAMERA_WIDTH > CAMERA_HEIGHT){
			cxx = (int) (cx*_ratio + (CAMERA_WIDTH-bgSprite.getWidth())/2);
		} else {
			cxx = (int) (cx*_ratio + (CAMERA_WIDTH-bgSprite.getWidth())/2);
		}
		return cxx;
	}
	
	final int getCY(int cy){
		int cyy = 0;
		if (_ratio <= 1 & CAMERA_WIDTH > CAMERA_HEIGHT){
			cyy = (int) (cy*_ratio + (CAMERA_HEIGHT-bgSprite.getHeight())/2);
		} else {
			cyy = (int) (cy*_ratio + (CAMERA_HEIGHT-bgSprite.getHeight())/2);
		}
		return cyy;
	}
	
	/**
	 * Passes the offsets to the base class, then to mOffsetsChangedListener if one is set.
	 */
	@Override
	public void onOffsetsChanged(float xOffset, float yOffset,
		float xOffsetStep, float yOffsetStep,
		int xPixelOffset, int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			if (mOffsetsChangedListener != null) {
				mOffsetsChangedListener.offsetsChanged(xOffset, yOffset,
				xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
	  }
	}
		

	
	/**
	 * Called by MyBaseWallpaperGLEngine. Example with diff = 1413 and xOffset = 1: dX = 706.5 *
	 * 0.5 * 2 = 706.5, so the centre is 360 + 0.5 * 706.5 = 713.25; xOffset = 0 gives 360 - 353.25
	 * = 6.75.
	 */
	@Override
	public void offsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
			// Until the engine has a camera, the offsets are neither applied nor stored.
			if (mEngine.getCamera() != null)
			{

				float dX;
			
				this.xOffset = xOffset;
				this.xOffsetStep = xOffsetStep;
	
				float diff = bgWidth * _ratio - CAMERA_WIDTH;
			
				if (xOffsetStep == 0.0f)
				{
					mEngine.getCamera().setCenter(CAMERA_WIDTH/2.0f, mCamera.getCenterY());
				} else //START - offsets set section
				{

				if (xOffset >= 0.5){	
					dX = diff/2*(xOffset-0.5f)*2;
					mEngine.getCamera().setCenter((CAMERA_WIDTH/2.0f) + k*dX , mCamera.getCenterY());
				}
	
				if (xOffset < 0.5){
					dX = diff/2*(1-2*xOffset);
					mEngine.getCamera().setCenter((CAMERA_WIDTH/2.0f) - k*dX , mCamera.getCenterY());
					}

				} //END - offsets set section
			}
				

	
	}
	
	/**
	 * Returns the custom GL engine below in place of the base service's engine.
	 */
	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new MyBaseWallpaperGLEngine( this );
	}

	
	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	
	protected class MyBaseWallpaperGLEngine extends GLWallpaperService.GLEngine {
		
		// ===========================================================
		// Fields
		// ===========================================================
		
		private ConfigChooser mConfigChooser;
		private EngineRenderer mEngineRenderer;

		// ===========================================================
		// Constructors
		// ===========================================================

		public MyBaseWallpaperGLEngine(final IRendererListener pRendererListener) {
			// Builds the EGL config chooser from the engine's multisampling option, uses it for
			// the renderer and renders continuously.
			super();

			if (this.mConfigChooser == null) {
				this.mConfigChooser = new ConfigChooser(LiveWallpaperService.this.mEngine.getEngineOptions().getRenderOptions().isMultiSampling());
			}

			this.setEGLConfigChooser(this.mConfigChooser);

			this.mEngineRenderer = new EngineRenderer(LiveWallpaperService.this.mEngine, this.mConfigChooser, pRendererListener);

			this.setRenderer(this.mEngineRenderer);

			this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override
		public Bundle onCommand(String pAction, int pX, int pY, int pZ,
				Bundle pExtras, boolean pResultRequested) {
			// Tap and drop commands go to the service's onTap and onDrop, then on to the
			// superclass.
			if (pAction.equals(WallpaperManager.COMMAND_TAP)) {
				LiveWallpaperService.this.onTap(pX, pY);
			} else if (pAction.equals(WallpaperManager.COMMAND_DROP)) {
				LiveWallpaperService.this.onDrop(pX, pY);
			}
			return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
		}


        @Override
        public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {

			// Sends the offsets straight to offsetsChanged without calling the superclass method,
			// so the service's onOffsetsChanged is not reached through this path.
			LiveWallpaperService.this.offsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}

		// ===========================================================
		// Methods
		// ===========================================================

		@Override
		public void onResume() {
			super.onResume();
		}

		@Override
		public void onPause() {
			super.onPause();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Drops the renderer reference after the superclass teardown.
			this.mEngineRenderer = null;
		}
	}
	


}
