// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** One asset image placed in an atlas at (textureX, textureY); the atlas packs it by its source size. */
public class TextureRegion implements ITextureRegion {
	protected final ITexture mTexture;
	protected final String mAssetName;
	protected final int mSourceWidth;
	protected final int mSourceHeight;
	protected int mTextureX;
	protected int mTextureY;

	public TextureRegion(final ITexture pTexture, final String pAssetName, final int pSourceWidth, final int pSourceHeight) {
		this.mTexture = pTexture;
		this.mAssetName = pAssetName;
		this.mSourceWidth = pSourceWidth;
		this.mSourceHeight = pSourceHeight;
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public void setTexturePosition(final int pTextureX, final int pTextureY) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
	}

	/** The whole image's size, which is what the atlas packs. */
	public int getSourceWidth() {
		return this.mSourceWidth;
	}

	public int getSourceHeight() {
		return this.mSourceHeight;
	}

	@Override
	public float getWidth() {
		return this.mSourceWidth;
	}

	@Override
	public float getHeight() {
		return this.mSourceHeight;
	}

	@Override
	public String getAssetName() {
		return this.mAssetName;
	}

	@Override
	public TextureRegion deepCopy() {
		final TextureRegion copy = new TextureRegion(this.mTexture, this.mAssetName, this.mSourceWidth, this.mSourceHeight);
		copy.setTexturePosition(this.mTextureX, this.mTextureY);
		return copy;
	}
}
