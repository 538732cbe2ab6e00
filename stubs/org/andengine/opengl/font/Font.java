// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.font;

import java.util.Set;
import java.util.TreeSet;

import org.andengine.opengl.texture.ITexture;

/**
 * A font of one size; nothing is rendered. Text is measured by a plain estimate: each character
 * is 0.6 of the size wide, a line is 1.2 of the size high, and a stroke adds its width on each side.
 */
public class Font {
	private static final float CHARACTER_WIDTH_FACTOR = 0.6f;
	private static final float LINE_HEIGHT_FACTOR = 1.2f;

	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final String mAssetPath;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;
	private final float mStrokeWidth;
	private final int mStrokeColor;
	private final Set<Character> mPreparedLetters = new TreeSet<>();

	public Font(final FontManager pFontManager, final ITexture pTexture, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mAssetPath = pAssetPath;
		this.mSize = pSize;
		this.mAntiAlias = pAntiAlias;
		this.mColor = pColor;
		this.mStrokeWidth = pStrokeWidth;
		this.mStrokeColor = pStrokeColor;
	}

	public float getStringWidth(final CharSequence pText) {
		return pText.length() * CHARACTER_WIDTH_FACTOR * this.mSize + 2 * this.mStrokeWidth;
	}

	public float getLineHeight() {
		return LINE_HEIGHT_FACTOR * this.mSize + 2 * this.mStrokeWidth;
	}

	public synchronized void prepareLetters(final char... pCharacters) {
		for (final char c : pCharacters) {
			this.mPreparedLetters.add(c);
		}
	}

	public void load() {
		this.mTexture.load();
		this.mFontManager.loadFont(this);
	}
}
