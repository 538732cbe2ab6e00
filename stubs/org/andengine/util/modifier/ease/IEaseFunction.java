// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.util.modifier.ease;

/** Maps elapsed time over a duration (0..1 of it) to progress. */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
