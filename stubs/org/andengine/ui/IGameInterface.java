/* Stand-in for AndEngine's IGameInterface: the calls by which BaseGameActivity creates and runs a game. */
package org.andengine.ui;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Lacks AndEngine's calls for reloading and destroying resources and for game creation and
 * destruction.
 */
public interface IGameInterface {
	public EngineOptions onCreateEngineOptions();
	public Engine onCreateEngine(final EngineOptions pEngineOptions);
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException;
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws IOException;
	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;
	public void onResumeGame();
	public void onPauseGame();

	public static interface OnCreateResourcesCallback {
		public void onCreateResourcesFinished();
	}

	public static interface OnCreateSceneCallback {
		public void onCreateSceneFinished(final Scene pScene);
	}

	public static interface OnPopulateSceneCallback {
		public void onPopulateSceneFinished();
	}
}
