/*
 * Sends the user to an app's store listing; the promoted-app grid and the rating prompt both call
 * it with a package name.
 */
package com.dream.villa.pip.camera.MitUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PlayStoreGo {

	/**
	 * Opens the store app on the package's page, or the web page when no store app handles it.
	 */
	public static void onClickToGoPlayStore(Context context, String packageName) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe) {
			// Reached when no activity handles the market: scheme; the https address opens in a
			// browser instead.
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}
}
