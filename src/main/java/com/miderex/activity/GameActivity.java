/*
 * Hosts the game in an Android activity and drives the AndEngine lifecycle: it sets up a landscape
 * engine capped at 60 frames per second, hands the engine, camera and activity to
 * ResourcesManager, shows the splash scene and swaps to the menu scene a tenth of a second later.
 * The content view stacks a banner ad above the render surface, and the ad methods post their work
 * to the UI thread. On pause it copies the game scene's timer fields into GameData, and on resume
 * it shifts them forward by the time spent away, so in-game timers do not jump. Scores flow from
 * the scene's score into GameScene's static high score and then into GameData's stored best score.
 */
package com.miderex.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.renvato.base.GameData;
import com.renvato.manager.ResourcesManager;
import com.renvato.manager.SFXManager;
import com.renvato.manager.SceneManager;
import com.renvato.scene.GameScene;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity 
extends 
BaseGameActivity 
implements 
IAccelerationListener 
{

	public static final String MYPREFS 			= "GAME";
	
	private static final String AD_UNIT_ID		= "YOUR_BANNER_AD_UNIT_ID";
	private static final String FULLAD_UNIT_ID	= "YOUR_INTERSTITIAL_AD_UNIT_ID";

	/**
	 * Created in onSetContentView, so the show and hide methods must not run before the content
	 * view exists.
	 */
	public static AdView adView;
	
	/**
	 * Created in onCreateScene, so showInterstitialAds and loadInterstitialAds need that callback
	 * to have run first.
	 */
	private InterstitialAd interstitialAd;
	
	private ShakeCamera camera;
	
	/**
	 * Scene whose timer fields are saved on pause and shifted on resume; every use checks it for
	 * null.
	 */
	public GameScene mScene;
	
	/**
	 * Kept so reset can run onCreateScene again with the same callback.
	 */
	private IGameInterface.OnCreateSceneCallback mOnCreateSceneCallback;
	
	public boolean DEBUG = false;
	public boolean mMotionStreaking = false;
	
	public int LastTwo = 0;
	public int LastOne = 0;
	
	/**
	 * Latest accelerometer x and y, replaced on each sensor event.
	 */
	public Vector2 gravity;
	
	public void showBannerAds() {
		// Android views may only be changed on the UI thread, so the change is posted there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public void hideBannerAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	public void showInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Nothing is shown and the flag stays unchanged until a request has finished
				// loading.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
					// Set only when an ad is actually shown; init clears it.
					GameData.getInstance().isfulladshowed = true;
				}
			}
		});
	}
	
	public void loadInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}
	
	@Override
	protected void onSetContentView() {

		/* Frame is used for ads */
		final FrameLayout frameLayout = new FrameLayout(this);

		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);

		/* Ad Banner */
		// Create an ad.
          adView = new AdView(this);
          adView.setAdSize(AdSize.FULL_BANNER);
          adView.setAdUnitId(AD_UNIT_ID);
         adView.refreshDrawableState();
          // The banner starts hidden while its first ad loads; showBannerAds makes it visible.
          adView.setVisibility(View.INVISIBLE);
         adView.loadAd(new AdRequest.Builder().build());
       adView.setBackgroundColor(Color.TRANSPARENT);
          FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                         FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);

	
		/*
		 * Create the RenderSurfaceView. Technically this is not necessary
		 * (because BaseGameActivity already has one), but this is the easiest
		 * place to put it into the frame together with the ad banner.
		 */
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(android.view.ViewGroup.MarginLayoutParams) BaseGameActivity
						.createSurfaceViewLayoutParams());
		// The surface is added before the banner, and a FrameLayout draws later children on top,
		// so the banner overlays the top edge of the game.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public void onConfigurationChanged(final Configuration pNewConfig) {
		super.onConfigurationChanged(pNewConfig);
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Limits the engine to 60 updates per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		
		// Kept in a field because onCreateResources later passes this camera to ResourcesManager.
		camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		
		// The first argument asks for full screen; FillResolutionPolicy stretches the camera area
		// over the whole surface.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				camera);
		engineOptions.getAudioOptions().setNeedsMusic(true)
				.setNeedsSound(true);
		engineOptions.getRenderOptions().getConfigChooserOptions()
				.setRequestedMultiSampling(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		if (MultiTouch.isSupported(this)) {
			MultiTouch.isSupportedDistinct(this);
		}
		return engineOptions;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Scores are saved before the scene handles the key, so a best score survives even if
			// that handler ends the activity.
			savePreferences();
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		return false;
	}
	
	@Override
	public void onCreateResources(
		final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)	throws IOException {

		// Must finish before any scene is built, because BaseScene reads the engine, activity,
		// camera and vertex buffer manager from ResourcesManager in its field initializers.
		ResourcesManager.prepareManager(mEngine, this, camera,
				this, getVertexBufferObjectManager());

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(
		final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws IOException {
		SceneManager.getInstance()
				.createSplashScene(pOnCreateSceneCallback);
		
		// The soundtrack starts together with the splash scene.
		SFXManager.playMusic();
		
		
		mOnCreateSceneCallback = pOnCreateSceneCallback;
		
		interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(FULLAD_UNIT_ID);
	}

	@Override
	public void onPopulateScene(
		final Scene pScene,
		final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws IOException {
		// The timer unregisters itself on its first tick, so the menu scene is created once, 0.1
		// seconds after population.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						SceneManager.getInstance().createMenuScene();
					}
				}));

		// Reported finished at once; the splash scene stays on screen until the timer fires.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only after loading finished does it save scores and end the whole process with
		// System.exit.
		if (this.isGameLoaded()) {
			savePreferences();
			System.exit(0);
		}
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		
		loadPreferences();
		
		if (this.isGameLoaded()) {
			SFXManager.resumeMusic();
		}
		
		this.enableAccelerationSensor(this);
		
		if( mScene != null ){
			// Wall time spent paused, measured from the moment onPauseGame stored. Example: paused
			// at 10000 ms with mUpdateTime 9500, resumed at 13000 ms, so timePassed is 3000 and
			// mUpdateTime becomes 12500.
			long timePassed = System.currentTimeMillis() - GameData.getInstance().getmCurrentTime();
			mScene.mUpdateTime = GameData.getInstance().getmUpdateTime() + timePassed;
			mScene.mLaunchBallTime = GameData.getInstance().getmLaunchBallTime() + timePassed;
			mScene.mUpdateBallTime = GameData.getInstance().getmUpdateBallTime() + timePassed;
			mScene.mRemoveBallTime = GameData.getInstance().getmRemoveBallTime() + timePassed;
		}
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		
		// Runs on every pause, before the scene timers are stored.
		savePreferences();
		if (this.isGameLoaded()) {
			SFXManager.pauseMusic();
		}
		
		this.disableAccelerationSensor();
		
		if( mScene != null ){
			
			// Every setter commits to SharedPreferences, so these values survive the process being
			// killed while paused.
			GameData.getInstance().setmCurrentTime(System.currentTimeMillis());
			GameData.getInstance().setmUpdateTime(mScene.mUpdateTime);
			GameData.getInstance().setmLaunchBallTime(mScene.mLaunchBallTime);
			GameData.getInstance().setmUpdateBallTime(mScene.mUpdateBallTime);
			GameData.getInstance().setmRemoveBallTime(mScene.mRemoveBallTime);
		}
	}

	/**
	 * First raises the static high score from the current scene, then writes it to storage only if
	 * it beats the stored best. Example: score 120, high score 100 and stored best 90 give a high
	 * score of 120 and store 120.
	 */
	public void savePreferences() {
		if( mScene != null && mScene.mScore > GameScene.mHighScore ){
			GameScene.mHighScore = mScene.mScore;
		}
		if( GameScene.mHighScore > GameData.getInstance().getmBestScore() ){
			GameData.getInstance().setmBestScore(GameScene.mHighScore);
		}
	}
	
	public void loadPreferences() {}
	
	public void reset() throws IOException{
		// Builds the splash scene again through the saved callback and also creates a new
		// interstitial object.
		onCreateScene(mOnCreateSceneCallback);
	}
	
	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
		
	}
	
	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		
		 // Takes a vector from Vector2Pool on every sensor event and stores it in gravity.
		 gravity = Vector2Pool.obtain(pAccelerationData.getX(),pAccelerationData.getY());
	}
}
