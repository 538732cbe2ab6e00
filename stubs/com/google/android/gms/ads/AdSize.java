// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): loads and shows nothing.
package com.google.android.gms.ads;

/** A banner size; SMART_BANNER takes the screen width (-1) and an automatic height (-2). */
public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	private final int mWidth;
	private final int mHeight;

	public AdSize(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}
