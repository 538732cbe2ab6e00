/*
 * Animated sprite that holds a touched flag, set through setTouch and read through getTouch. It
 * keeps the scene it is given, and onManagedUpdate only hands off to the parent class, so it adds
 * no per-frame behaviour.
 */
package com.welnetia.tiledmap;

import com.welnetia.scene.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HoleSprite extends AnimatedSprite {
	private GameScene mScene;
	/**
	 * Starts false, and in this class only setTouch changes it.
	 */
	private boolean istouched = false;

	public HoleSprite(float px, float py, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			GameScene pScene) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		mScene = pScene;
	}

	public void setTouch(boolean touched) {
		istouched = touched;
	}

	public boolean getTouch() {
		return istouched;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		super.onManagedUpdate(pSecondsElapsed);
	}

}
