// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view that stays empty; it remembers its size, unit and last request. */
public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;
	private AdRequest mLastRequest;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
		this.mAdSize = pAdSize;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	/** Loads nothing from anywhere. */
	public void loadAd(final AdRequest pAdRequest) {
		this.mLastRequest = pAdRequest;
	}
}
