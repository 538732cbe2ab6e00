// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.input.touch.controller;

import android.content.Context;
import android.content.pm.PackageManager;

/** Asks the device what multi-touch it has. */
public final class MultiTouch {
	private MultiTouch() {
	}

	public static boolean isSupported(final Context pContext) {
		return pContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}

	public static boolean isSupportedDistinct(final Context pContext) {
		return pContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
	}
}
