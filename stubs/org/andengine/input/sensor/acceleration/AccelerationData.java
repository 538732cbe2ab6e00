// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.input.sensor.acceleration;

/** One accelerometer reading (m/s^2 along the device axes) and its accuracy. */
public class AccelerationData {
	private final float mX;
	private final float mY;
	private final float mZ;
	private final int mAccuracy;

	public AccelerationData(final float pX, final float pY, final float pZ, final int pAccuracy) {
		mX = pX;
		mY = pY;
		mZ = pZ;
		mAccuracy = pAccuracy;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}
}
