// Stand-in for Google Mobile Ads: there is no ad network here, so no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in interstitial: every load fails with no fill, so it is never loaded and never shows.
 */
public class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		AdRequest.noFill(() -> adListener);
	}

	public boolean isLoaded() {
		// Always false here, whereas the SDK answers true once an ad has loaded.
		return false;
	}

	public void show() {
	}
}
