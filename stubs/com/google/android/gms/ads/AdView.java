// Stand-in for Google Mobile Ads: there is no ad network here, so no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in banner, usable in a layout: every load fails with no fill.
 */
public class AdView extends FrameLayout {
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		AdRequest.noFill(() -> adListener);
	}

	public void pause() {
	}

	public void resume() {
	}

	/**
	 * Does nothing here, unlike the SDK's destroy, which releases the banner.
	 */
	public void destroy() {
	}
}
