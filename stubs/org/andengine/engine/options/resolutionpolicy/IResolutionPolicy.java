// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.engine.options.resolutionpolicy;

/** How the camera is fitted to the display; with nothing drawn, only kept. */
public interface IResolutionPolicy {
}
