// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

/**
 * The visible rectangle of the scene (y up). It holds at most one HUD, and may chase an entity:
 * each update it recentres on that entity's scene position.
 */
public class Camera {
	private float mXMin;
	private float mXMax;
	private float mYMin;
	private float mYMax;
	private HUD mHUD;
	private IEntity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mXMin = pX;
		mXMax = pX + pWidth;
		mYMin = pY;
		mYMax = pY + pHeight;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getWidth() {
		return mXMax - mXMin;
	}

	public float getHeight() {
		return mYMax - mYMin;
	}

	public float getCenterX() {
		return (mXMin + mXMax) * 0.5f;
	}

	public float getCenterY() {
		return (mYMin + mYMax) * 0.5f;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dx = pCenterX - getCenterX();
		final float dy = pCenterY - getCenterY();
		mXMin += dx;
		mXMax += dx;
		mYMin += dy;
		mYMax += dy;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	public boolean hasHUD() {
		return mHUD != null;
	}

	public void setChaseEntity(final IEntity pChaseEntity) {
		mChaseEntity = pChaseEntity;
	}

	/** Updates the HUD, then follows the chased entity. */
	public void onUpdate(final float pSecondsElapsed) {
		final HUD hud = mHUD;
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
		final IEntity chaseEntity = mChaseEntity;
		if (chaseEntity != null) {
			final float[] center = chaseEntity.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
	}
}
