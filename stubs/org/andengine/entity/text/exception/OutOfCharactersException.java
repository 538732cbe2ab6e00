// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.text.exception;

/** A text was given more characters than its capacity. */
public class OutOfCharactersException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public OutOfCharactersException(final String pMessage) {
		super(pMessage);
	}
}
