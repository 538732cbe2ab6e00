// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;

/** A fixed-size atlas holding the regions placed in it; load() marks it loaded in its TextureManager. */
public class BitmapTextureAtlas implements ITexture {
	protected final TextureManager mTextureManager;
	protected final int mWidth;
	protected final int mHeight;
	protected final TextureOptions mTextureOptions;
	protected final List<TextureRegion> mTextureRegions = new ArrayList<>();

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	/** Places the region at (x, y); it must lie inside the atlas. */
	public void addTextureAtlasSource(final TextureRegion pTextureRegion, final int pTextureX, final int pTextureY) {
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + pTextureRegion.getSourceWidth() > this.mWidth || pTextureY + pTextureRegion.getSourceHeight() > this.mHeight) {
			throw new IllegalArgumentException("'" + pTextureRegion.getAssetName() + "' (" + pTextureRegion.getSourceWidth() + "x" + pTextureRegion.getSourceHeight() + ") at " + pTextureX + "," + pTextureY + " does not fit in the " + this.mWidth + "x" + this.mHeight + " atlas");
		}
		pTextureRegion.setTexturePosition(pTextureX, pTextureY);
		this.mTextureRegions.add(pTextureRegion);
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public void load() {
		this.mTextureManager.loadTexture(this);
	}

	@Override
	public void unload() {
		this.mTextureManager.unloadTexture(this);
	}

	@Override
	public boolean isLoadedToHardware() {
		return this.mTextureManager.isTextureLoaded(this);
	}
}
