// Stand-in for Google Mobile Ads: there is no ad network here, so no ad is ever served.
package com.google.android.gms.ads;

/**
 * Stand-in: an ad request carries nothing, since no network is asked.
 */
public class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
