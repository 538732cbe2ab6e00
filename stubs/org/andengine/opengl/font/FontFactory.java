// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

/** Makes fonts from font assets under one shared base path; the asset must open. */
public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		return new Font(pFontManager, pTexture, openAsset(pAssetManager, pAssetPath), pSize, pAntiAlias, pColor, 0, 0);
	}

	public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		return new Font(pFontManager, pTexture, openAsset(pAssetManager, pAssetPath), pSize, pAntiAlias, pColor, pStrokeWidth, pStrokeColor);
	}

	/**
	 * Only checks that the asset opens and returns its path; AndEngine's FontFactory instead
	 * builds an Android Typeface from the asset.
	 */
	private static String openAsset(final AssetManager pAssetManager, final String pAssetPath) {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pAssetManager.open(path)) {
			return path;
		} catch (final IOException e) {
			throw new FontException("Could not open font asset '" + path + "'", e);
		}
	}
}
