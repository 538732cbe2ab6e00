// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

/** A small free list of Vector2s. */
public class Vector2Pool {
	private static final ArrayDeque<Vector2> FREE = new ArrayDeque<>();

	public static synchronized Vector2 obtain() {
		final Vector2 vector = FREE.pollLast();
		return vector != null ? vector.setZero() : new Vector2();
	}

	public static synchronized Vector2 obtain(final float pX, final float pY) {
		return obtain().set(pX, pY);
	}

	public static synchronized void recycle(final Vector2 pVector) {
		FREE.addLast(pVector);
	}
}
