/*
 * An invisible rectangle that carries a randomly picked ad banner and drives an exit-confirmation
 * dialog on a HUD. init must run once before show(): it loads every image into one atlas, parks a
 * dim background and the dialog board off-screen on the HUD, and registers touch areas for the
 * yes, no and ad sprites. show() toggles between open and closed using the static flag
 * isexitmenushowed. Opening brings the background in, slides the board in from the right and
 * animates this rectangle's Y from 0 to 550; closing reverses each step. Tapping the ad opens a
 * store page picked by the same random index that chose the ad image.
 */
package com.renvato.tiledmap;

import android.content.Intent;
import android.net.Uri;

import com.renvato.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ADboard extends Rectangle {
	/**
	 * Static, so every ADboard instance shares it; show() reads it to choose between opening and
	 * closing, and init resets it.
	 */
	public static boolean isexitmenushowed = false;
	private ITextureRegion mADRegion;
	private ITextureRegion mStoreRegion;
	private ITextureRegion mExitBoardMenu;
	private ITextureRegion mYesMenu;
	private ITextureRegion mNoMenu;
	private ITextureRegion mBKMenu;
	private Sprite menuBoardSprite;
	private Sprite menuYesSprite;
	private Sprite menuNoSprite;
	private Sprite menuBKSprite;
	private BuildableBitmapTextureAtlas GamesTextureAtlas;
	private int index;
	private HUD hud;
	private Random mRandom;
	private int PADDING = 16;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private Intent intent;
	
	public ADboard(float x, float y, float width, float height,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(x, y, width, height, pVertexBufferObjectManager);
		// Only the rectangle's own fill becomes invisible; the ad sprite attached to it keeps its
		// own alpha and still draws.
		this.setAlpha(0);
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}
	public void init(HUD phud) {
		hud = phud;
		isexitmenushowed = false; // a new board starts out of sight
		this.mRandom = new Random(System.currentTimeMillis());
		// nextInt(6) gives 0..5, so index is 1..6; for example 0 becomes 1 and loads "ad1.png".
		// The ad touch handler passes this same index to clickAD, so the link matches the image.
		index = this.mRandom.nextInt(6)+1;
		// The base path is static on the factory, so later createFromAsset calls anywhere also
		// resolve under "ads/" until it is set again.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("ads/");
		// All six regions share this one 1024x1024 atlas, so together they must fit or build
		// throws.
		GamesTextureAtlas = new BuildableBitmapTextureAtlas(ResourcesManager.getInstance().activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mADRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "ad"+index+".png");	
		mStoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity, "store.png");
		mExitBoardMenu =
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuboard.png");
		mYesMenu =
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuyes.png");
		mNoMenu =
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuno.png");
		mBKMenu =
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "menubk.png");
		try {
			// Build has to run after every region is added and before load; the builder gets
			// border and source spacing 0 and padding 1. A build failure is only logged and init
			// goes on to create the sprites.
			this.GamesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			this.GamesTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		menuBKSprite = new Sprite(0, 0,
				mBKMenu,mVertexBufferObjectManager);
		// The background is parked far off-screen instead of being detached; show() moves it in
		// and back out.
		menuBKSprite.setPosition(-1000, -1000);
		hud.attachChild(menuBKSprite);
		menuBoardSprite = new Sprite(0, 0, mExitBoardMenu, mVertexBufferObjectManager);
		// The board's centre sits half a width past x 1000, so its left edge is at 1000; for a 400
		// px board the centre is 1200. show() animates from exactly this spot.
		menuBoardSprite.setPosition(1000+menuBoardSprite.getWidth()*0.5f, 300);
		hud.attachChild(menuBoardSprite);
		
		menuYesSprite = new Sprite(0, 0, mYesMenu, mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// Scaling to 1.1 on press gives feedback; release restores scale 1 and then
					// acts. Returning true consumes every event on this area.
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1);
					System.exit(0);
				}
				return true;
			}
		};
		// Children are placed in the board's local coordinates, so yes sits centred at 75% of the
		// board's height and no at 25%, and both move with the board.
		menuYesSprite.setPosition(menuBoardSprite.getWidth()*0.5f, menuBoardSprite.getHeight()*0.75f);
		
		// Registering with the HUD is what lets this sprite receive touches at all.
		hud.registerTouchArea(menuYesSprite);
		menuBoardSprite.attachChild(menuYesSprite);
		
		menuNoSprite = new Sprite(0, 0, mNoMenu, mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1);
					// The dialog is open whenever this button can be pressed, so show() takes its
					// closing branch.
					show();
				}
				return true;
			}
		};
		menuNoSprite.setPosition(menuBoardSprite.getWidth()*0.5f, menuBoardSprite.getHeight()*0.25f);
		
		hud.registerTouchArea(menuNoSprite);
		menuBoardSprite.attachChild(menuNoSprite);
		
		final Sprite mAD = new Sprite(0, 0, mADRegion, mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1);
					clickAD(index);
				}
				return true;
			}
		};
		// X is 40% of this rectangle's width; Y of minus half the ad's height puts the ad's top
		// edge on this rectangle's bottom edge, so it hangs just below it.
		mAD.setPosition(this.getWidth()*0.4f, -mAD.getHeight()*0.5f);
		hud.registerTouchArea(mAD);
		this.attachChild(mAD);
		
		final Sprite mstoreSprite = new Sprite(0, 0, mStoreRegion, mVertexBufferObjectManager);
		// Places the store badge in the ad's bottom-right corner, its right and bottom edges 10 px
		// inside the ad's.
		mstoreSprite.setPosition(mAD.getWidth()-mstoreSprite.getWidth()*0.5f-10, mstoreSprite.getHeight()*0.5f+10);
		mAD.attachChild(mstoreSprite);
	}
	/**
	 * Maps ad indexes 2 to 6 to their own store listing; every case builds an ACTION_VIEW intent
	 * and starts it from the shared activity.
	 */
	private void clickAD(int ad) {
		switch(ad){
		case 2:
			intent = new Intent(android.content.Intent.ACTION_VIEW);
	       	intent.setData(Uri.parse("market://details?id=com.example.apptwo"));

	       	ResourcesManager.getInstance().activity.startActivity(intent);
			break;
        case 3:
        	intent = new Intent(android.content.Intent.ACTION_VIEW);
        	intent.setData(Uri.parse("market://details?id=com.example.appthree"));

        	ResourcesManager.getInstance().activity.startActivity(intent);
            break;
        case 4:
        	intent = new Intent(android.content.Intent.ACTION_VIEW);
        	intent.setData(Uri.parse("market://details?id=com.example.appfour"));

        	ResourcesManager.getInstance().activity.startActivity(intent);
            break;
        case 5:
        	intent = new Intent(android.content.Intent.ACTION_VIEW);
        	intent.setData(Uri.parse("market://details?id=com.example.appfive"));

        	ResourcesManager.getInstance().activity.startActivity(intent);
            break;
        case 6:
        	intent = new Intent(android.content.Intent.ACTION_VIEW);
        	intent.setData(Uri.parse("market://details?id=com.example.appsix"));

        	ResourcesManager.getInstance().activity.startActivity(intent);
            break;
		// Handles index 1 and any value outside 2 to 6.
		default:
			intent = new Intent(android.content.Intent.ACTION_VIEW);
        	intent.setData(Uri.parse("market://details?id=com.example.appone"));

        	ResourcesManager.getInstance().activity.startActivity(intent);
	}
}
	
	private void showADBoard() {
		// Clearing first makes this move replace one still running instead of both driving the
		// position at once.
		this.clearEntityModifiers();	
		// Animates Y from 0 to 550 over one second with a strong ease-out, keeping X.
		this.registerEntityModifier(new MoveModifier(1,
				this.getX(), 0, this.getX(), 550,
				EaseStrongOut.getInstance()));
	}
	private void hideADBoard() {
		this.clearEntityModifiers();	
		this.registerEntityModifier(new MoveModifier(1,
				this.getX(), 550, this.getX(), 0,
				EaseStrongOut.getInstance()));
	}
	public void show() {
		if (!isexitmenushowed) {
			isexitmenushowed = true;
			// Centres the background at (500, 300) and scales it to 1010x610 whatever its texture
			// size; a 101 px wide texture gets an X scale of 10.
			menuBKSprite.setPosition(500, 300);
			menuBKSprite.setScale(1010/menuBKSprite.getWidth(), 610/menuBKSprite.getHeight());
			menuBoardSprite.clearEntityModifiers();	
			// Over one second the board's centre moves from 1000+w/2 to 1000-w/2, i.e. left by its
			// own width, so its right edge ends at 1000.
			menuBoardSprite.registerEntityModifier(new MoveModifier(1,
					1000+menuBoardSprite.getWidth()*0.5f, menuBoardSprite.getY(),
					1000-menuBoardSprite.getWidth()*0.5f, menuBoardSprite.getY(),
					EaseStrongOut.getInstance()));
			showADBoard();

		}else {
			// Scale is reset before parking so the next open starts from the texture's own size.
			menuBKSprite.setScale(1);
			menuBKSprite.setPosition(-1000, -1000);
			
			menuBoardSprite.clearEntityModifiers();	
			menuBoardSprite.registerEntityModifier(new MoveModifier(1,
					1000-menuBoardSprite.getWidth()*0.5f, menuBoardSprite.getY(),
					1000+menuBoardSprite.getWidth()*0.5f, menuBoardSprite.getY(),
					EaseStrongOut.getInstance()));
			hideADBoard();

			isexitmenushowed = false;
		}
	}
}
