/*
 * app_launched is called once per launch. Each call adds one to a counter in the app's own
 * preferences file, and from the threshold on shows the dialog on that call and every later one
 * until a button resets or ends it. Dismissing without a button leaves the count at or above the
 * threshold, so the next launch asks again.
 */
package com.dream.villa.pip.camera.appsoul;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dream.villa.pip.camera.MitUtils.PlayStoreGo;
import com.dream.villa.pip.camera.R;

/**
 * Counts launches and, from LAUNCHES_UNTIL_PROMPT on, asks for a rating. Later starts the count
 * again; never, or rating, stops the prompt for good.
 */
public class AppRater {
	/**
	 * With 5, launches one to four only count; the fifth is the first to show the prompt.
	 */
	static final int LAUNCHES_UNTIL_PROMPT = 5;
	private static final String PREFS = "apprater";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String DONT_SHOW_AGAIN = "dontshowagain";

	public static void app_launched(final Context mContext) {
		final SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Checked before counting, so after never or rate the counter stays as it was.
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}
		int launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
		// commit writes synchronously, so the new count is stored before the dialog can appear.
		prefs.edit().putInt(LAUNCH_COUNT, launchCount).commit();
		if (launchCount < LAUNCHES_UNTIL_PROMPT) {
			return;
		}

		// The dialog's words come from the app's own layout, so they show in its fonts.
		View view = LayoutInflater.from(mContext).inflate(R.layout.native_dialoglayout, null);
		((TextView) view.findViewById(R.id.txt_titleAlert)).setText(R.string.rate_title);
		((TextView) view.findViewById(R.id.txt_titleMessage)).setText(R.string.rate_message);
		new AlertDialog.Builder(mContext, R.style.AlertNativeStyle)
				.setView(view)
				.setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
						PlayStoreGo.onClickToGoPlayStore(mContext, mContext.getPackageName());
					}
				})
				.setNeutralButton(R.string.rate_later, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Back to 0, so the prompt returns after another five launches.
						prefs.edit().putInt(LAUNCH_COUNT, 0).commit();
					}
				})
				.setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.show();
	}
}
