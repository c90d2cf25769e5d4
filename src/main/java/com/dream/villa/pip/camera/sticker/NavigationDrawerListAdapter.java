/*
 * Supplies rows for a list of eight sticker categories, each pairing a label with an icon drawable
 * at the same index in two parallel arrays. getCount uses the image array's length, so both arrays
 * must keep the same length and order. getView inflates a row layout only when no recycled view is
 * given, caches its views in a ViewHolderItem stored as the tag, and reuses them afterwards.
 */
package com.dream.villa.pip.camera.sticker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.villa.pip.camera.R;

public class NavigationDrawerListAdapter extends BaseAdapter{
	
	Context context;
	int[] imageResList = {R.drawable.cake_1,R.drawable.cartoon_15,R.drawable.comic_14,R.drawable.emoji_47,R.drawable.face_1,
				R.drawable.flower_1,R.drawable.glass_13,R.drawable.love_1 };
	String[] nameList = {"Cake","Cartoon","Comic","Emoji","Face","Flower","Glass","Love"};
	
	public NavigationDrawerListAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return imageResList.length;
	}

	@Override
	public Object getItem(int position) {
		// Items and ids carry no data here, so callers work from the position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolderItem;
		if (convertView == null) {
			// The context must be an Activity, otherwise this cast throws ClassCastException.
			LayoutInflater layoutInflater = ((Activity)context).getLayoutInflater();
			convertView = layoutInflater.inflate(R.layout.sticker_nav_list_item, parent, false);
			viewHolderItem = new ViewHolderItem();
			viewHolderItem.textViewItem = (TextView) convertView.findViewById(R.id.nav_list_text);
			viewHolderItem.imageViewItem = (ImageView) convertView.findViewById(R.id.nav_list_image);
			//store the holder with the view
			convertView.setTag(viewHolderItem);

		}else{
			// A recycled row already holds its ViewHolderItem, so no findViewById lookups are
			// repeated.
			viewHolderItem = (ViewHolderItem) convertView.getTag();
		}
		viewHolderItem.textViewItem.setText(nameList[position]);
		viewHolderItem.imageViewItem.setImageDrawable(context.getResources().getDrawable(imageResList[position]));
		
		return convertView;
	}
	
	/**
	 * Holds a row's two child views so they are looked up once per inflated row.
	 */
	static class ViewHolderItem {
		TextView textViewItem;
		ImageView imageViewItem;
	}
}
