/*
 * Builds the main menu by initializing GameData, attaching a background, a sound toggle, share,
 * play and exit sprites and a wobbling logo, then putting a HUD that holds mADboard on the camera.
 * Each button is an anonymous Sprite whose onAreaTouched does its work on action-up and returns
 * true. The exit button and the back key share one rule: end the process when
 * GameData.isfulladshowed is set, otherwise show mADboard. mADboard is created only in createHUD
 * at the end of createScene, so both exit paths depend on createScene having finished.
 */
package com.renvato.scene;

import android.content.Intent;

import com.renvato.base.BaseScene;
import com.renvato.base.GameData;
import com.renvato.manager.ResourcesManager;
import com.renvato.manager.SFXManager;
import com.renvato.manager.SceneManager;
import com.renvato.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {
	public AnimatedSprite soundMenu;

	public Sprite logo;
    public Sprite sharebutton;
	public Sprite playbutton;
	public Sprite exitbutton;

	// 广告提示
	private HUD hud;
	private ADboard mADboard;

	@Override
	public void createScene() {

		// GameData is initialized first because the sound toggle below reads its music switch to
		// pick a starting frame.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		createBackground();
		soundMenu = new AnimatedSprite(0f, 0f, ResourcesManager.getInstance().soundMenuRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {

					// Tile 0 is the sound-on frame and tile 1 the muted frame. Each release flips
					// the frame and sets the sound and music mute flags together. Music is paused
					// before muting, and the flags are cleared before playMusic when unmuting.
					if (this.getCurrentTileIndex() == 0) {
						this.setCurrentTileIndex(1);
						SFXManager.pauseMusic();
						SFXManager.setSoundMuted(true);
						SFXManager.setMusicMuted(true);
					} else {
						this.setCurrentTileIndex(0);
						SFXManager.setSoundMuted(false);
						SFXManager.setMusicMuted(false);
						SFXManager.playMusic();
					}
				}
				// Returning true claims every touch on the sprite, including down and move events
				// that change nothing.
				return true;
			}
		};
		soundMenu.setPosition(630f, 144f);
		registerTouchArea(soundMenu);
		attachChild(soundMenu);
		// Only the stored music switch is read here. A stored off state shows the muted frame and
		// pauses music.
		if (!GameData.getInstance().getmMusicSwitch()) {	
			soundMenu.setCurrentTileIndex(1);
			SFXManager.pauseMusic();
		} else
			soundMenu.setCurrentTileIndex(0);

		sharebutton = new Sprite(370f, 144f, ResourcesManager.getInstance().mShareButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Scaling to 1.1 on press and back to 1.0 on release gives press feedback around
				// the share action.
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}

				if (pSceneTouchEvent.isActionUp()) {

					this.setScale(1.0f);

					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SHARE FUNNY GAME");
					// The shared text embeds the saved best score and a store link built from the
					// app's own package name.
					sendIntent.putExtra(Intent.EXTRA_TEXT, "My best score is " + GameData.getInstance().mBestScore + " #Clappy Soccer# \n" + "Coming to challenge me!\n" + "https://play.google.com/store/apps/details?id="
							+ resourcesManager.activity.getApplicationContext().getPackageName());
					sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// The chooser's title is the activity title with " SHARE" appended.
					resourcesManager.activity.startActivity(Intent.createChooser(sendIntent, resourcesManager.activity.getTitle() + " SHARE"));

				}
				return true;
			}
		};
		
		registerTouchArea(sharebutton);
		attachChild(sharebutton);

		logo = new Sprite(500f, 426f, ResourcesManager.getInstance().mLogoRegion, vbom);
		
		// Swings the logo from -2 to 2 degrees over 0.9 s and back again. A loop count of -1
		// repeats forever, so one full swing takes 1.8 s.
		logo.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(new RotationModifier(0.9f, -2, 2), new RotationModifier(0.9f, 2, -2))));
		// sortChildren orders only the children attached so far, so z-index 9 lifts the logo above
		// the background, sound and share sprites. The play and exit buttons attached later are
		// drawn after it.
		logo.setZIndex(9);
		attachChild(logo);
		sortChildren();

		playbutton = new Sprite(530f, 180f, ResourcesManager.getInstance().mPlayButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {

					SFXManager.playsHit1(1f, 1f);
					
					// Ad loading and the banner are triggered before the switch to the next scene
					// through loadToothScene.
					ResourcesManager.getInstance().activity.loadInterstitialAds();
					ResourcesManager.getInstance().activity.showBannerAds();
					
					SceneManager.getInstance().loadToothScene(engine);
				}
				return true;
			}
		};
		registerTouchArea(playbutton);
		attachChild(playbutton);

		exitbutton = new Sprite(50f, 468f, ResourcesManager.getInstance().mExitButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}

				if (pSceneTouchEvent.isActionUp()) {

					this.setScale(1.0f);

					if (GameData.getInstance().isfulladshowed)
						System.exit(0);
					else
						mADboard.show();
				}
				return true;
			}
		};
		registerTouchArea(exitbutton);
		attachChild(exitbutton);

		createHUD();
	}

	private void createHUD() {
		hud = new HUD();
		// The 1000 by 128 board is centered horizontally at x = 500, and its center sits at y =
		// -64, half its height below zero.
		mADboard = new ADboard(0f, 0f, 1000f, 128f, vbom);
		mADboard.setPosition(500f, -mADboard.getHeight() * 0.5f);
		mADboard.init(hud);
		hud.attachChild(mADboard);
		// setHUD puts this HUD, with the board in it, on the shared camera, replacing any HUD set
		// before.
		ResourcesManager.getInstance().camera.setHUD(hud);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Scene-level touches are not consumed. All input is handled by the registered touch
		// areas.
		return false;
	}

	@Override
	public void onBackKeyPressed() {
		if (GameData.getInstance().isfulladshowed)
			System.exit(0);
		else
			mADboard.show();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		// The scene is torn down in this order: children, modifiers, update handlers and touch
		// areas are cleared before dispose, and System.gc only requests a collection.
		this.detachChildren();
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();
		this.dispose();
		System.gc();
	}

	private void createBackground() {
		attachChild(new Sprite(500f, 300f, resourcesManager.menu_background_region, vbom));
	}
}
