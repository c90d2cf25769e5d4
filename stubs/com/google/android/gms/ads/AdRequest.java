// Stand-in for Google Mobile Ads: there is no ad network here, so no ad is ever served.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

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

	/**
	 * Tells the listener set by then, on the main thread as the real SDK does, that no ad came.
	 */
	static void noFill(final Supplier<AdListener> listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener.get() != null) {
					listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}
}
