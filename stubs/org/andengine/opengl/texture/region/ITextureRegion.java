// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.texture.region;

/** A rectangle of a texture atlas, cut from one asset image. */
public interface ITextureRegion {
	float getWidth();

	float getHeight();

	/** The asset file the region was made from, e.g. "play.png". */
	String getAssetName();

	ITextureRegion deepCopy();
}
