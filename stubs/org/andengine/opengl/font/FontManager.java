// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

/** Keeps the set of loaded fonts. */
public class FontManager {
	private final Set<Font> mLoadedFonts = new HashSet<>();

	public synchronized void loadFont(final Font pFont) {
		this.mLoadedFonts.add(pFont);
	}
}
