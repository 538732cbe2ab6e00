// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.util.debug;

/** Log lines go to System.err. */
public class Debug {
	public static void e(final Throwable pThrowable) {
		System.err.println("E/AndEngine: " + pThrowable);
		pThrowable.printStackTrace();
	}
}
