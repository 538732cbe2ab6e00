// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.font;

/** A font could not be made, e.g. its asset is missing. */
public class FontException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FontException(final String pMessage, final Throwable pCause) {
		super(pMessage, pCause);
	}
}
