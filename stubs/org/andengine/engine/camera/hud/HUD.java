// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/**
 * The camera's overlay scene, in camera space; it draws no background. The camera updates it,
 * and the engine offers it each touch before the scene.
 */
public class HUD extends CameraScene {
	public HUD() {
		setBackgroundEnabled(false);
	}
}
