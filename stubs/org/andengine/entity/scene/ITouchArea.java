// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** Whether the point (in scene space) lies in the area. */
	boolean contains(float pX, float pY);

	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

	/** Returns true when the area takes the touch. */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
