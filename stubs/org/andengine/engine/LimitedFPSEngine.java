// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** An engine whose update thread runs at most the given frames per second. */
public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		mFrameNanos = 1000000000L / pFramesPerSecond;
	}
}
