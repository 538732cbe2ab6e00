// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.engine.options.resolutionpolicy;

/** Stretches the camera over the whole display. */
public class FillResolutionPolicy implements IResolutionPolicy {
}
