// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.util.modifier;

/** Changes an item over a duration; updated by whoever holds it. */
public interface IModifier<T> {
	/** Advances by up to pSecondsElapsed and returns the seconds actually used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
