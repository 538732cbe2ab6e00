// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** An asset image cut into columns x rows equal tiles, numbered row by row. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mColumns;
	private final int mRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final ITexture pTexture, final String pAssetName, final int pSourceWidth, final int pSourceHeight, final int pColumns, final int pRows) {
		super(pTexture, pAssetName, pSourceWidth, pSourceHeight);
		this.mColumns = pColumns;
		this.mRows = pRows;
	}

	@Override
	public float getWidth() {
		return this.mSourceWidth / this.mColumns;
	}

	@Override
	public float getHeight() {
		return this.mSourceHeight / this.mRows;
	}

	@Override
	public int getTileCount() {
		return this.mColumns * this.mRows;
	}

	@Override
	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	@Override
	public void setCurrentTileIndex(final int pTileIndex) {
		// An index below zero or at or past the tile count throws here, unlike AndEngine, whose
		// setCurrentTileIndex stores any value without checking.
		if (pTileIndex < 0 || pTileIndex >= this.getTileCount()) {
			throw new IllegalArgumentException("Tile " + pTileIndex + " is outside 0.." + (this.getTileCount() - 1) + " of " + this.mAssetName);
		}
		this.mCurrentTileIndex = pTileIndex;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final TiledTextureRegion copy = new TiledTextureRegion(this.mTexture, this.mAssetName, this.mSourceWidth, this.mSourceHeight, this.mColumns, this.mRows);
		copy.setTexturePosition(this.mTextureX, this.mTextureY);
		copy.mCurrentTileIndex = this.mCurrentTileIndex;
		return copy;
	}
}
