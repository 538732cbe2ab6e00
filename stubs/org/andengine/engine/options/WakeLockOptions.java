// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
