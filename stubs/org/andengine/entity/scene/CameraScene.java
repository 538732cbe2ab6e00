// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/**
 * A scene tied to a camera: it lies in camera space (0..camera width x 0..camera height). The
 * engine hands the camera's HUD (and through it the HUD's child scenes) touches in camera space.
 */
public class CameraScene extends Scene {
	private Camera mCamera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	public void setCamera(final Camera pCamera) {
		mCamera = pCamera;
	}
}
