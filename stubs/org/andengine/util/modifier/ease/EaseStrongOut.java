// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	private EaseStrongOut() {
	}

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pDuration <= 0 ? 1 : Math.min(1, pSecondsElapsed / pDuration);
		// Quintic.
		final float u = 1 - t;
		return 1 - u * u * u * u * u;
	}
}
