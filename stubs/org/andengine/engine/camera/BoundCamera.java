// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.engine.camera;

/**
 * A camera whose visible rectangle is kept inside bounds when they are enabled (centred on the
 * bounds along an axis where it is larger than them).
 */
public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsXMin;
	private float mBoundsYMin;
	private float mBoundsXMax;
	private float mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		mBoundsXMin = pBoundsXMin;
		mBoundsYMin = pBoundsYMin;
		mBoundsXMax = pBoundsXMax;
		mBoundsYMax = pBoundsYMax;
		if (mBoundsEnabled) {
			setCenter(getCenterX(), getCenterY());
		}
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
		if (pBoundsEnabled) {
			setCenter(getCenterX(), getCenterY());
		}
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		if (!mBoundsEnabled) {
			super.setCenter(pCenterX, pCenterY);
			return;
		}
		super.setCenter(clamp(pCenterX, getWidth(), mBoundsXMin, mBoundsXMax), clamp(pCenterY, getHeight(), mBoundsYMin, mBoundsYMax));
	}

	private static float clamp(final float pCenter, final float pSize, final float pMin, final float pMax) {
		if (pSize >= pMax - pMin) {
			return (pMin + pMax) * 0.5f;
		}
		return Math.max(pMin + pSize * 0.5f, Math.min(pMax - pSize * 0.5f, pCenter));
	}
}
