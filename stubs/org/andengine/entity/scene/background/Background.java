// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;

/** A plain colour; nothing is painted. */
public class Background implements IBackground {
	private float mRed;
	private float mGreen;
	private float mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		setColor(pRed, pGreen, pBlue);
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void onDraw(final Camera pCamera) {
	}
}
