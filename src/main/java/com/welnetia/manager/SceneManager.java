package com.welnetia.manager;

import com.welnetia.Layer.StatusLayer;
import com.welnetia.Layer.UpgradeLayer;
import com.welnetia.base.BaseScene;
import com.welnetia.base.ManagedLayer;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class SceneManager {
	//---------------------------------------------
	// SCENES
	//---------------------------------------------

	private boolean mCameraHadHud = false;

	private BaseScene splashScene;
	private BaseScene menuScene;
	/**
	 * Read once when INSTANCE is built, so the engine must exist before SceneManager is first
	 * used.
	 */
	private Engine engine = ResourcesManager.getInstance().engine;
	private BaseScene loadingScene;
	private Scene mPlaceholderModalScene;
	private BaseScene toothScene;
	public boolean isLayerShown = false;
	public ManagedLayer currentLayer;
	private static final SceneManager INSTANCE = new SceneManager();

	private SceneType currentSceneType = SceneType.SCENE_SPLASH;

	private BaseScene currentScene;

	/**
	 * 
	 * @param scene
	 *            BaseScene - pass any sub-class of the BaseScene
	 */
	public void setScene(BaseScene scene) {
		engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}

	/**
	 * 
	 * @param sceneType
	 *            SceneType
	 */
	public void setScene(SceneType sceneType) {
		// SCENE_GAME, SCENE_STORE and SCENE_ACCOMPLISH fall to default and leave the current scene
		// unchanged.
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
		default:
			break;
		}
	}

	/**
	 * Create the main menu
	 */
	public void createMenuScene() {
		ResourcesManager.getInstance().loadMenuResources();
		ResourcesManager.getInstance().loadToothResources();
		menuScene = new MainMenuScene();
		// The menu is shown before the splash is disposed, so the engine never draws a disposed
		// scene.
		SceneManager.getInstance().setScene(menuScene);
		disposeSplashScene();
	}

	/**
	 * Create the main menu
	 * 
	 * @param mEngine
	 */
	public void createMenuFromToothScene(Engine mEngine) {
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		setScene(menuScene);
	}

	/**
	 * Creates the splash scene
	 * 
	 * @param pOnCreateSceneCallback
	 */
	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		// Bypasses setScene, so currentSceneType keeps its initial SCENE_SPLASH and the engine
		// gets the scene through the callback.
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	private void disposeSplashScene() {
		ResourcesManager.getInstance().unloadSplashScreen();
		splashScene.disposeScene();
		// createMenuScene must run only once after createSplashScene, since a second call would
		// dispose a null splashScene.
		splashScene = null;
	}

	public void loadToothScene(Engine mEngine) {
		// Any earlier game scene is disposed first, so only one lives at a time.
		if (toothScene != null) {
			toothScene.disposeScene();
			toothScene = null;
		}
		toothScene = new GameScene();
		setScene(toothScene);
	}

	public void showUpgradeLayer(boolean pSuspendCurrentSceneUpdates) {
		// Keeps the scene drawn, suspends its touch events, and suspends updates if the caller
		// asks.
		showLayer(UpgradeLayer.getInstance(), false, pSuspendCurrentSceneUpdates, true);
	}

	public void showStatusLayer(boolean pSuspendCurrentSceneUpdates) {
		showLayer(StatusLayer.getInstance(), false, pSuspendCurrentSceneUpdates, true);
	}

	/**
	 * 
	 * @param pLayer
	 * @param pSuspendSceneDrawing
	 * @param pSuspendSceneUpdates
	 * @param pSuspendSceneTouchEvents
	 */
	public void showLayer(ManagedLayer pLayer, boolean pSuspendSceneDrawing, boolean pSuspendSceneUpdates,
			boolean pSuspendSceneTouchEvents) {

		// If the camera doesn't have a HUD already, we'll need to give it one
		if (ResourcesManager.getInstance().engine.getCamera().hasHUD()) {
			// Already got one
			mCameraHadHud = true;
		} else {
			// Remembered so hideLayer removes the HUD created here and leaves one that already
			// existed.
			mCameraHadHud = false;

			// Since we're not disabling the underlying scene, we'll need to
			// attach
			// the layer to something else. Let's use the HUD.
			HUD placeholderHud = new HUD();
			ResourcesManager.getInstance().engine.getCamera().setHUD(placeholderHud);

		}

		// Show the layer and manage drawing/update handling of the scene
		if (!pSuspendSceneDrawing && !pSuspendSceneUpdates && !pSuspendSceneTouchEvents) {
			// Direct set the HUD child scene
			ResourcesManager.getInstance().engine.getCamera().getHUD().setChildScene(pLayer);
		} else {
			// We'll make use of a special 'disable others' method so we can
			// suspend
			// drawing/update calls for example
			// Start with HUD
			ResourcesManager.getInstance().engine.getCamera().getHUD()
					.setChildScene(pLayer, pSuspendSceneDrawing, pSuspendSceneUpdates, pSuspendSceneTouchEvents);

			// Does active scene have a modal layer? Create a placeholder Scene
			// to deal
			// with it
			if (mPlaceholderModalScene == null) {
				// Created once and reused; hideLayer detaches it by reference comparison.
				mPlaceholderModalScene = new Scene();
				// Without a background the underlying scene stays visible behind the layer.
				mPlaceholderModalScene.setBackgroundEnabled(false);
			}

			// Now add the placeholder modal scene and set our display preference
			currentScene.setChildScene(mPlaceholderModalScene, pSuspendSceneDrawing, pSuspendSceneUpdates,
					pSuspendSceneTouchEvents);
		}

		pLayer.setCamera(ResourcesManager.getInstance().engine.getCamera());
		pLayer.onShowManagedLayer();

		// If showLayer runs again before hideLayer, it finds the HUD it created earlier, so
		// mCameraHadHud becomes true and that HUD stays after hiding.
		isLayerShown = true;

		currentLayer = pLayer;
	}

	public void hideLayer() {
		// Does nothing when no layer is shown, so repeated calls are harmless.
		if (isLayerShown) {
			// Unattach childsceen
			ResourcesManager.getInstance().engine.getCamera().getHUD().clearChildScene();

			// If we have a placeholder modal scene, unhook that too
			if (currentScene.hasChildScene() && currentScene.getChildScene() == mPlaceholderModalScene) {
				// Only the placeholder is detached; any other child scene of the current scene
				// stays attached.
				currentScene.clearChildScene();
			}

			// If the camera didn't have a hud before we got started, then it
			// doesn't need
			// one now. If it did, leave it.
			if (!mCameraHadHud) {
				ResourcesManager.getInstance().engine.getCamera().setHUD(null);
			}

			// No layer is displayed now
			isLayerShown = false;
			currentLayer = null;
		}
	}

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU,

		SCENE_GAME, SCENE_LOADING, SCENE_STORE, SCENE_ACCOMPLISH, SCENE_TOOTH
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

}
