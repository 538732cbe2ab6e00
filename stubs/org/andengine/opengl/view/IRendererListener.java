// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.view;

/** Told when the render surface is ready. */
public interface IRendererListener {
	void onSurfaceCreated();
}
