/*
 * Keeps the single record of which scene the engine is showing and builds the splash, menu and
 * game scenes on request. Switches go through setScene(BaseScene), which hands the scene to the
 * engine and updates the current scene and its type together. The splash scene is the exception:
 * it is handed back through the engine's scene-creation callback instead. Menu scenes are rebuilt
 * on each request, and a previous game scene is disposed before a new one replaces it.
 */
package com.renvato.manager;

import com.renvato.base.BaseScene;
import com.renvato.scene.GameScene;
import com.renvato.scene.MainMenuScene;
import com.renvato.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

public class SceneManager {

    // ---------------------------------------------
    // SCENES
    // ---------------------------------------------

    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene toothScene;
    private BaseScene loadingScene;

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    private static final SceneManager INSTANCE = new SceneManager();

    /**
     * Starts as the splash type so it matches the splash scene set by createSplashScene, which
     * does not update this field.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;

    private BaseScene currentScene;

    /**
     * Read once when the instance is created, so ResourcesManager's engine must be set before
     * SceneManager is first used.
     */
    private Engine engine = ResourcesManager.getInstance().engine;

    public enum SceneType {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_GAME,
        SCENE_LOADING,
        SCENE_STORE,
        SCENE_ACCOMPLISH,
        SCENE_TOOTH
    }

    // ---------------------------------------------
    // SCENES LOADING LOGIC
    // ---------------------------------------------

    public void setScene(final BaseScene scene) {
        this.engine.setScene(scene);
        currentScene = scene;
        currentSceneType = scene.getSceneType();
    }

    public void setScene(final SceneType sceneType) {
        // Only the splash, menu, loading and tooth types are handled, and the others leave the
        // scene unchanged. Each handled field must already hold a scene, because
        // setScene(BaseScene) reads its type.
        switch (sceneType) {
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            case SCENE_MENU:
                setScene(menuScene);
                break;
            case SCENE_LOADING:
                setScene(loadingScene);
                break;
            case SCENE_TOOTH:
                setScene(toothScene);
                break;
        }
    }

    public void createMenuScene() {
        // Menu and tooth resources are loaded before the menu scene is built, so they exist when
        // it is constructed.
        ResourcesManager.getInstance().loadMenuResources();
        ResourcesManager.getInstance().loadToothResources();
        menuScene = new MainMenuScene();
        SceneManager.getInstance().setScene(menuScene);

    }

    public void createMenuFromToothScene(Engine mEngine) {
        menuScene = new MainMenuScene();
        setScene(menuScene);


    }

    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        currentScene = splashScene;
        // The engine receives the splash scene through this callback rather than through
        // engine.setScene.
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    public void loadToothScene(Engine mEngine) {

        // Disposes any earlier game scene first, so only one game scene is live at a time.
        if (toothScene != null) {
            toothScene.disposeScene();
            toothScene = null;
        }
        toothScene = new GameScene();
        // The activity keeps a direct reference to the running game scene.
        ResourcesManager.getInstance().activity.mScene = (GameScene) toothScene;
        SceneManager.getInstance().setScene(toothScene);
    }

    public void loadMenuScene(final Engine mEngine) {
        menuScene  = new MainMenuScene();
        SceneManager.getInstance().setScene(menuScene);
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------
    // METHODS
    // ---------------------------------------------

    public SceneType getCurrentSceneType() {
        return currentSceneType;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }

}
