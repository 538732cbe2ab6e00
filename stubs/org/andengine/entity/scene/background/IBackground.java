// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;

/** What a scene shows behind its entities; updated with the scene. */
public interface IBackground {
	void onUpdate(float pSecondsElapsed);

	void onDraw(Camera pCamera);
}
