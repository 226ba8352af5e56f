package com.renvato.base;

import android.app.Activity;

import com.miderex.activity.ShakeCamera;
import com.renvato.manager.ResourcesManager;
import com.renvato.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
	/* Constructor. */
	public BaseScene()
	{
		this.createScene();
	}

	/* Override this in child classes. */
	public abstract void createScene();
	public abstract void onBackKeyPressed();
	public abstract SceneManager.SceneType getSceneType();
	public abstract void disposeScene();

	/* 
	 *  Set all used variables to this protected objects,
	 *  So that they can also be accessed in the child classes
	 */
	protected ResourcesManager resourcesManager = ResourcesManager.getInstance();
	protected Engine engine = resourcesManager.engine;
	protected Activity activity = resourcesManager.activity;
	protected VertexBufferObjectManager vbom = resourcesManager.vbom;
	protected ShakeCamera camera = resourcesManager.camera;
}
