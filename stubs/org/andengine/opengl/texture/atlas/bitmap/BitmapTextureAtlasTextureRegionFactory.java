// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Makes regions from PNG assets under one shared base path; the size comes from the PNG header. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath) {
		final int[] size = readPngSize(pContext, pAssetPath);
		final TextureRegion region = new TextureRegion(pAtlas, pAssetPath, size[0], size[1]);
		pAtlas.addTextureAtlasSource(region);
		return region;
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = readPngSize(pContext, pAssetPath);
		final TextureRegion region = new TextureRegion(pAtlas, pAssetPath, size[0], size[1]);
		pAtlas.addTextureAtlasSource(region, pTextureX, pTextureY);
		return region;
	}

	public static ITiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final int[] size = readPngSize(pContext, pAssetPath);
		final TiledTextureRegion region = new TiledTextureRegion(pAtlas, pAssetPath, size[0], size[1], pTileColumns, pTileRows);
		pAtlas.addTextureAtlasSource(region);
		return region;
	}

	/** Width and height from the IHDR chunk: big-endian ints at bytes 16 and 20. */
	private static int[] readPngSize(final Context pContext, final String pAssetPath) {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(path)) {
			// Only the first 24 bytes are read and the image is never decoded. AndEngine gets the
			// size through Android's BitmapFactory, so it also accepts formats such as JPEG, which
			// this stub rejects with IllegalArgumentException.
			final byte[] header = new byte[24];
			new DataInputStream(in).readFully(header);
			if ((header[0] & 0xFF) != 0x89 || header[1] != 'P' || header[2] != 'N' || header[3] != 'G') {
				throw new IllegalArgumentException("Asset '" + path + "' is not a PNG image");
			}
			return new int[] { readInt(header, 16), readInt(header, 20) };
		} catch (final IOException e) {
			throw new IllegalArgumentException("Could not read asset '" + path + "'", e);
		}
	}

	private static int readInt(final byte[] pBytes, final int pOffset) {
		return ((pBytes[pOffset] & 0xFF) << 24) | ((pBytes[pOffset + 1] & 0xFF) << 16) | ((pBytes[pOffset + 2] & 0xFF) << 8) | (pBytes[pOffset + 3] & 0xFF);
	}
}
