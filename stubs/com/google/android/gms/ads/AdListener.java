// Stand-in for Google Mobile Ads: there is no ad network here, so no ad is ever served.
package com.google.android.gms.ads;

/**
 * Stand-in: told how a load ended; here it always ends in onAdFailedToLoad.
 */
public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
