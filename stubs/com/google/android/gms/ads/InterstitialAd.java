// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad: loadAd counts as a load, show() uses it up and shows nothing. */
public class InterstitialAd {
	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mLoaded = true;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		if (this.mLoaded) {
			this.mLoaded = false;
		}
	}
}
