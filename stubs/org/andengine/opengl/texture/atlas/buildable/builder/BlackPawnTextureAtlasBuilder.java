// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Packs rectangles into the atlas with a binary tree of free rectangles (each placement splits
 * the free node it lands in), biggest sources first. Each source takes its size plus padding on
 * every side plus the spacing between sources; the border spacing is kept free around the atlas.
 */
public class BlackPawnTextureAtlasBuilder<S extends TextureRegion, T extends ITexture> implements ITextureAtlasBuilder<S, T> {
	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		this.mBorderSpacing = pBorderSpacing;
		this.mSourceSpacing = pSourceSpacing;
		this.mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
		final List<S> sorted = new ArrayList<>(pSources);
		sorted.sort((a, b) -> {
			final int bySide = Integer.compare(Math.max(b.getSourceWidth(), b.getSourceHeight()), Math.max(a.getSourceWidth(), a.getSourceHeight()));
			return bySide != 0 ? bySide : Integer.compare(b.getSourceWidth() * b.getSourceHeight(), a.getSourceWidth() * a.getSourceHeight());
		});

		// The spacing after the last source in a row or column may run into the border spacing.
		final int usableWidth = pTextureAtlas.getWidth() - 2 * this.mBorderSpacing + this.mSourceSpacing;
		final int usableHeight = pTextureAtlas.getHeight() - 2 * this.mBorderSpacing + this.mSourceSpacing;
		final Node root = new Node(0, 0, usableWidth, usableHeight);
		for (final S source : sorted) {
			final int w = source.getSourceWidth() + 2 * this.mSourcePadding + this.mSourceSpacing;
			final int h = source.getSourceHeight() + 2 * this.mSourcePadding + this.mSourceSpacing;
			final Node node = root.insert(w, h);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not place '" + source.getAssetName() + "' (" + source.getSourceWidth() + "x" + source.getSourceHeight() + ") in the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas");
			}
			source.setTexturePosition(this.mBorderSpacing + node.mX + this.mSourcePadding, this.mBorderSpacing + node.mY + this.mSourcePadding);
		}
	}

	private static class Node {
		final int mX;
		final int mY;
		final int mWidth;
		final int mHeight;
		Node mFirst;
		Node mSecond;
		boolean mUsed;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			this.mX = pX;
			this.mY = pY;
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (this.mFirst != null) {
				final Node node = this.mFirst.insert(pWidth, pHeight);
				return node != null ? node : this.mSecond.insert(pWidth, pHeight);
			}
			if (this.mUsed || pWidth > this.mWidth || pHeight > this.mHeight) {
				return null;
			}
			if (pWidth == this.mWidth && pHeight == this.mHeight) {
				this.mUsed = true;
				return this;
			}
			// Split along the side with more room left, so the larger free part stays whole.
			if (this.mWidth - pWidth > this.mHeight - pHeight) {
				this.mFirst = new Node(this.mX, this.mY, pWidth, this.mHeight);
				this.mSecond = new Node(this.mX + pWidth, this.mY, this.mWidth - pWidth, this.mHeight);
			} else {
				this.mFirst = new Node(this.mX, this.mY, this.mWidth, pHeight);
				this.mSecond = new Node(this.mX, this.mY + pHeight, this.mWidth, this.mHeight - pHeight);
			}
			return this.mFirst.insert(pWidth, pHeight);
		}
	}
}
