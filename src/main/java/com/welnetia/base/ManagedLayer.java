package com.welnetia.base;

import org.andengine.entity.scene.CameraScene;

/**
 * A layer that SceneManager.showLayer puts on the HUD as its child scene. It has no background,
 * so the game scene stays visible under it.
 */
public abstract class ManagedLayer extends CameraScene {
	/**
	 * Set after the first load, so onLoadLayer runs once per layer.
	 */
	private boolean hasLoaded = false;

	public ManagedLayer() {
		super();
		this.setBackgroundEnabled(false);
	}

	public void onShowManagedLayer() {
		if (!hasLoaded) {
			hasLoaded = true;
			onLoadLayer();
		}
		onShowLayer();
	}

	public abstract void onLoadLayer();
	public abstract void onShowLayer();
	public abstract void onHideLayer();
	public abstract void onUnloadLayer();
}
