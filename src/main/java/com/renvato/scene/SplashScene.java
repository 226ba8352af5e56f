/*
 * A splash scene. createScene places the splash sprite at the camera's centre, and the back key is
 * ignored. disposeScene first has the resources manager unload the splash, then empties the
 * children, modifiers, update handlers and touch areas, disposes the scene and requests a garbage
 * collection.
 */
package com.renvato.scene;

import com.renvato.base.BaseScene;
import com.renvato.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.splash_region, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		resourcesManager.unloadSplashScreen();
		this.detachChildren();
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();
		this.dispose();
		System.gc();
	}
}
