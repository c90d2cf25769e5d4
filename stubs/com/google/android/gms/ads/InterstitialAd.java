// Stand-in for Google Mobile Ads: there is no ad network here, so no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in interstitial: a load fails with no fill, so it is never loaded and never shows.
 */
public class InterstitialAd {
	AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		AdView.failLater(this);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
