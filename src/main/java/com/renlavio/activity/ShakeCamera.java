package com.renlavio.activity;

import org.andengine.engine.camera.BoundCamera;

/**
 * The game's camera: a bound camera that can chase an entity and carries the HUD.
 */
public class ShakeCamera extends BoundCamera {

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
