/*
 * Reuses OnHotAdsDialog's builder for the body and changes only the title, message and buttons;
 * the inherited method is overridden, so a caller holding either type calls the same
 * showOnBackAdsDialog.
 */
package com.dream.villa.pip.camera.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.dream.villa.pip.camera.R;

/**
 * The dialog for Exit and Back: asks whether to leave, over the promoted apps when a list has
 * been loaded. Yes finishes the activity, No stays.
 */
public class OnBackAdsDialog extends OnHotAdsDialog {

	public OnBackAdsDialog(Context context) {
		super(context);
	}

	@Override
	public void showOnBackAdsDialog() {
		builder(R.string.exit, R.string.exit_message)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					// Yes casts the context, so this dialog needs an Activity context.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				})
				.setNegativeButton(android.R.string.no, null)
				.show();
	}
}
