/*
 * builder inflates native_dialoglayout, fills the title and optional message, then appends a
 * three-column grid that MitGridAds.showGrid fills from the shared list or hides. Subclasses add
 * their own buttons to the returned builder before show. The grid holds the list as it stood when
 * the dialog was built; a later load does not change an open dialog.
 */
package com.dream.villa.pip.camera.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.villa.pip.camera.R;

/**
 * The Trending dialog: the promoted apps last loaded by MitGridAds, in a grid.
 */
public class OnHotAdsDialog {
	/**
	 * Package-visible so OnBackAdsDialog can cast it to an Activity and finish it.
	 */
	Context context;

	public OnHotAdsDialog(Context context) {
		this.context = context;
	}

	public void showOnBackAdsDialog() {
		builder(R.string.trending_apps, 0).setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * A dialog in the app's fonts: the title, the message when there is one, and the promoted
	 * apps when a list has been loaded.
	 */
	AlertDialog.Builder builder(int title, int message) {
		LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.native_dialoglayout, null);
		((TextView) view.findViewById(R.id.txt_titleAlert)).setText(title);
		TextView txtMessage = (TextView) view.findViewById(R.id.txt_titleMessage);
		// 0 means no message: the Trending dialog passes 0, and its message line is hidden instead
		// of left empty.
		if (message != 0) {
			txtMessage.setText(message);
		} else {
			txtMessage.setVisibility(View.GONE);
		}
		GridView gridView = new GridView(context);
		gridView.setId(R.id.ads_gridview);
		gridView.setNumColumns(3);
		MitGridAds.showGrid(context, gridView);
		// Added after the inflated children, so the grid sits below the title and message.
		view.addView(gridView);
		return new AlertDialog.Builder(context, R.style.AlertNativeStyle).setView(view);
	}
}
