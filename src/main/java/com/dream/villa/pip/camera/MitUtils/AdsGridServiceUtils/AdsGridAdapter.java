/*
 * Binds each promoted app to a cell inflated from the given layout, which must hold an ads_name
 * text and an ads_icon image; MitGridAds.showGrid builds it over the loaded list.
 */
package com.dream.villa.pip.camera.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dream.villa.pip.camera.R;

import java.util.ArrayList;

/**
 * The promoted apps' cells: each app's icon, fetched by Glide, over its name.
 */
public class AdsGridAdapter extends ArrayAdapter<AdsDataGetSet> {
	private int resource;

	public AdsGridAdapter(Context context, int resource, ArrayList<AdsDataGetSet> adsData) {
		super(context, resource, adsData);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is, so both fields are set again below for the new
		// position.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		AdsDataGetSet app = getItem(position);
		((TextView) convertView.findViewById(R.id.ads_name)).setText(app.getApp_name());
		// Glide loads the icon from its address off the main thread and sets it into the cell's
		// image view when it arrives.
		Glide.with(getContext()).load(app.getApp_icon())
				.into((ImageView) convertView.findViewById(R.id.ads_icon));
		return convertView;
	}
}
