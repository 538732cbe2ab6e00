// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.extension.physics.box2d;

public class PhysicsConstants {
	/** Pixels per Box2D metre. */
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
}
