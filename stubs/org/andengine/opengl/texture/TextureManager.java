// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

/** Keeps the set of loaded textures. */
public class TextureManager {
	private final Set<ITexture> mLoadedTextures = new HashSet<>();

	public synchronized boolean loadTexture(final ITexture pTexture) {
		return this.mLoadedTextures.add(pTexture);
	}

	public synchronized boolean unloadTexture(final ITexture pTexture) {
		return this.mLoadedTextures.remove(pTexture);
	}

	public synchronized boolean isTextureLoaded(final ITexture pTexture) {
		return this.mLoadedTextures.contains(pTexture);
	}
}
