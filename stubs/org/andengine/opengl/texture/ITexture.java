// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.texture;

/** A texture: nothing is uploaded, load() only marks it loaded in its TextureManager. */
public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();

	boolean isLoadedToHardware();
}
