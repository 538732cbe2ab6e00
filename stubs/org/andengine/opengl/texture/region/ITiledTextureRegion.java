// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.texture.region;

/** A region split into equal tiles; getWidth and getHeight give the size of one tile. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	int getCurrentTileIndex();

	void setCurrentTileIndex(int pTileIndex);

	@Override
	ITiledTextureRegion deepCopy();
}
