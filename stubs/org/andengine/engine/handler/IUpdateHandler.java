// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.engine.handler;

/** Something the engine, a scene or an entity calls once a frame. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
