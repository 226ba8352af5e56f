/*
 * Holds one shared set of engine handles, texture regions and a font for an AndEngine game, so
 * scenes can read them from a single instance. prepareManager must run first, because every loader
 * reaches the texture manager, font manager and assets through activity. Each loader sets the
 * factory's asset base path, creates regions on one or more atlases, then builds (packs) and loads
 * them. The matching unload methods release the atlases, and loadMenuTextures reloads the menu
 * background atlas. A packing failure is only logged, so loading continues with the atlases that
 * were already loaded.
 */
package com.renvato.manager;

import android.content.Context;
import android.graphics.Color;

import com.miderex.activity.GameActivity;
import com.miderex.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * One shared instance exposes its state through public fields; scene code reads regions such as
 * mPlayerBodyRegion directly after the matching load method has run.
 */
public class ResourcesManager {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	public static final int CAMERA_HEIGHT = 600;

	public static final int CAMERA_WIDTH = 1000;

	/**
	 * Created eagerly when the class is initialized, so getInstance never returns null.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * This field and the three below it stay null until prepareManager assigns them.
	 */
	public Engine engine;

	public GameActivity activity;

	public ShakeCamera camera;

	public VertexBufferObjectManager vbom;

	public Context context;

	/**
	 * Assigned by loadMenuFonts, so it is null if only the game resources have been loaded.
	 */
	public Font font;

	// ---------------------------------------------
	// TEXTURES & TEXTURE REGIONS
	// ---------------------------------------------

	// Splash
	private BitmapTextureAtlas splashTextureAtlas;
	/**
	 * Null before loadSplashScreen and again after unloadSplashScreen.
	 */
	public ITextureRegion splash_region;

	// main

	public BuildableBitmapTextureAtlas GameMenuTextureAtlas;

	public ITextureRegion mBoardMenu;

	public ITextureRegion mExitMenu;

	public ITextureRegion mRestartMenu;

	public ITextureRegion mTimeMenuRegion;

	public ITextureRegion mScoreBoardMenuRegion;

	// menu
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	public ITextureRegion menu_background_region;
	public ITextureRegion mLogoRegion;
	public ITextureRegion mPlayButtonRegion;

	/**
	 * Sliced from menu_sound.png as 2 columns by 1 row, which gives two tiles of half the image
	 * width each.
	 */
	public ITiledTextureRegion soundMenuRegion;

	public ITextureRegion mExitButtonRegion;

	public ITextureRegion mShareButtonRegion;
	private BuildableBitmapTextureAtlas menuOtherAtlas;

	public BuildableBitmapTextureAtlas GuyTextureAtlas;
	public BuildableBitmapTextureAtlas GuyTextureAtlas2;

	public ITextureRegion mBoxRegion;
	public ITextureRegion mBoxRegion1;

	/**
	 * Sliced 1 column by 2 rows into two tiles stacked vertically.
	 */
	public ITiledTextureRegion mFlyTextRegion;
	/**
	 * Sliced 5 columns by 4 rows, which gives 20 tiles of equal size.
	 */
	public ITiledTextureRegion mPlayerBodyRegion;
	/**
	 * Sliced 3 columns by 2 rows, which gives 6 tiles.
	 */
	public ITiledTextureRegion mPlayerSickRegion;

	public BuildableBitmapTextureAtlas LightTextureAtlas;
	public ITextureRegion mLightRegion;

	// 障碍
	public BuildableBitmapTextureAtlas EnemyTextureAtlas;
	public ITextureRegion mBallRegion;
	public ITextureRegion mGoldBallRegion;
	public ITextureRegion mDurianRegion;
	public ITextureRegion mShadowRegion;
	public ITextureRegion mLaunchFrontRegion;
	public ITextureRegion mLaunchBackRegion;
	public ITextureRegion mPausedMenu;
	public ITextureRegion mTimeUpMenu;

	// 背景

	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	public ITextureRegion mGameBackgroundRegion;

	// ---------------------------------------------
	// METHODS
	// ---------------------------------------------

	public void loadMenuResources() {
		// Graphics load before fonts; loadMenuAudio currently adds nothing between them.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	/**
	 * Only the graphics step loads anything, because loadGameFonts is empty; the font comes from
	 * loadMenuFonts.
	 */
	public void loadToothResources() {
		loadNewGameGraphics();
		loadGameFonts();
	}

	private void loadMenuGraphics() {
		// The base path is static state in the factory, so it must be set before each
		// createFromAsset call; here "logo.png" resolves to "gfx/menu/logo.png".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// png menu
		menuTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// On a buildable atlas this only registers the source; the region gets its position when
		// build() runs.
		menu_background_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity,
						"menu_background.png");
		// png menu other
		menuOtherAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menuOtherAtlas, activity, "logo.png");
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "play.png");

		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menuOtherAtlas, activity,
						"menu_sound.png", 2, 1);
		mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "exit.png");

		mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "share.png");

		try {
			// The builder arguments are border spacing 0, source spacing 0 and source padding 1;
			// the one pixel of padding around each image keeps bilinear filtering from sampling
			// neighbouring images.
			this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 0, 1));
			// Loading has to follow build, because before packing the region coordinates are not
			// final.
			this.menuTextureAtlas.load();

			this.menuOtherAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.menuOtherAtlas.load();

		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// If the first build throws, menuOtherAtlas is neither built nor loaded, and its
			// regions cannot be drawn correctly.
			Debug.e(e);
		}
	}

	private void loadMenuAudio() {
	}

	private void loadMenuFonts() {

		// Makes "font.ttf" resolve to "font/font.ttf" inside the APK assets.
		FontFactory.setAssetBasePath("font/");
		// Gives the font its own 1024x1024 texture; glyphs are rasterized into it on demand.
		final ITexture mainFontTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Creates a font of size 36 with antialiasing, a white fill and a black stroke 2 pixels
		// wide.
		font = FontFactory.createStrokeFromAsset(activity.getFontManager(),
				mainFontTexture, activity.getAssets(), "font.ttf", 36, true,
				Color.WHITE, 2, Color.BLACK);
		// Without load the font texture is never uploaded, so text drawn with it would not appear.
		font.load();

	}

	/**
	 * 加载游戏画面所需的纹理
	 */
	private void loadNewGameGraphics() {
		// Switches the shared base path, so every file name in this method is read from
		// "gfx/main/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
		// 游戏背景

		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The background is the only region on its atlas, so it needs no padding at build time.
		mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameBackgroundTextureAtlas, activity,
						"back.png");

		// 游戏敌人
		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The enemy, launcher, paused and time-up images all share one 1024x1024 atlas, so their
		// combined area must fit in it.
		mBallRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "ball.png");
		mGoldBallRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(EnemyTextureAtlas, activity, "goldball.png");
		mDurianRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "durian.png");
		mShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "shadow.png");

		mLaunchFrontRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(EnemyTextureAtlas, activity,
						"launchfront.png");
		mLaunchBackRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(EnemyTextureAtlas, activity, "launchback.png");
		mPausedMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "paused.png");
		mTimeUpMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "timeup.png");

		GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 游戏菜单
		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menuboard.png");
		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menu_reset.png");
		mTimeMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameMenuTextureAtlas, activity, "time.png");
		mScoreBoardMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameMenuTextureAtlas, activity,
						"scoreboard.png");

		// 胖子
		GuyTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// body.png and bird.png share GuyTextureAtlas; each tiled region keeps its own grid.
		mPlayerBodyRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(GuyTextureAtlas, activity, "body.png", 5,
						4);
		mPlayerSickRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(GuyTextureAtlas, activity, "bird.png", 3,
						2);
		GuyTextureAtlas2 = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoxRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GuyTextureAtlas2, activity, "boxfront.png");
		mBoxRegion1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GuyTextureAtlas2, activity, "boxback.png");
		mFlyTextRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(GuyTextureAtlas2, activity,
						"flytext.png", 1, 2);
		LightTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				LightTextureAtlas, activity, "light.png");

		// All six atlases are built before any of them is loaded, so if any build throws, none of
		// the six is loaded.
		try {
			// Padding 0 for the background and light atlases, because each holds a single image.
			this.GameBackgroundTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));

			this.LightTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));

			this.EnemyTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			this.GameMenuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			this.GuyTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.GuyTextureAtlas2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			this.GameBackgroundTextureAtlas.load();
			this.LightTextureAtlas.load();
			this.EnemyTextureAtlas.load();
			this.GameMenuTextureAtlas.load();
			this.GuyTextureAtlas.load();
			this.GuyTextureAtlas2.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadGameFonts() {
	}

	public void loadSplashScreen() {
		// Sets the path the splash asset is read from, "gfx/splash.png".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A plain atlas with no build step; the region is placed by hand at (0,0), so the image
		// must fit in 256x256.
		splashTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashTextureAtlas, activity, "splash.png", 0,
						0);
		splashTextureAtlas.load();
	}

	public void unloadSplashScreen() {
		// Requires a prior loadSplashScreen, otherwise splashTextureAtlas is null and this call
		// throws.
		splashTextureAtlas.unload();
		// Clearing the field stops later code from drawing with a texture that has already been
		// released.
		splash_region = null;
	}

	public void unloadToothTextures() {
		// Unloads the same six atlases that loadNewGameGraphics loads, so the two calls are meant
		// to be used as a pair.
		GameBackgroundTextureAtlas.unload();
		LightTextureAtlas.unload();
		EnemyTextureAtlas.unload();
		GameMenuTextureAtlas.unload();
		GuyTextureAtlas.unload();
		GuyTextureAtlas2.unload();
		// Only asks the VM to run a collection; it is not guaranteed to free anything right away.
		System.gc();
	}

	public void unloadMenuTextures() {
		// Touches only menuTextureAtlas, which holds the background; loadMenuTextures restores it
		// using the atlas object created in loadMenuGraphics.
		menuTextureAtlas.unload();
	}

	public void loadMenuTextures() {
		menuTextureAtlas.load();
	}

	/**
	 * Must run before any load method; each argument is stored on the single shared instance.
	 */
	public static void prepareManager(Engine engine, GameActivity activity,
			ShakeCamera camera, Context context,
			VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context = context;
	}

	/**
	 * Every caller gets the same object, so state stored through any caller is shared by all of
	 * them.
	 */
	public static ResourcesManager getInstance() {
		return INSTANCE;
	}	

}
