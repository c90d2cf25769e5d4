/*
 * onResume lists the creations folder into listFile and refreshes the grid; the adapter reads
 * listFile directly. A tap hands the viewer every path, the tapped index and the count. The two
 * static helpers read and write booleans in the default preferences and are independent of the
 * grid.
 */
package com.dream.villa.pip.camera.appsoul;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dream.villa.pip.camera.R;

import java.io.File;

/**
 * My Creation: the saved pictures in a grid. The files stay in listFiles() order, since
 * CreationViewActivity pairs its own listing with the paths it is handed, index for index.
 */
public class CreationActivity extends AppCompatActivity {
	GridView gridView;
	/**
	 * Starts empty so the adapter can count before the first onResume, and never becomes null,
	 * because a missing folder is stored as empty.
	 */
	File[] listFile = new File[0];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creation);
		gridView = (GridView) findViewById(R.id.creation_grid);
		gridView.setAdapter(new CreationAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Paths are built at tap time from the current listing, so they match what the
				// grid shows.
				String[] filepath = new String[listFile.length];
				for (int i = 0; i < listFile.length; i++) {
					filepath[i] = listFile[i].getAbsolutePath();
				}
				Intent intent = new Intent(CreationActivity.this, CreationViewActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("filepath", filepath);
				intent.putExtra("size", listFile.length);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listed again on every return, so pictures deleted in the viewer leave the grid.
		File[] files = new File(Environment.getExternalStorageDirectory(),
				getString(R.string.directory)).listFiles();
		// listFiles gives null when the folder does not exist or cannot be read; both show as an
		// empty grid.
		listFile = files == null ? new File[0] : files;
		((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
	}

	public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public static void setBooleanPref(Context context, String key, boolean value) {
		// commit writes synchronously, so a getBooleanPref right after sees the new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	class CreationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listFile.length;
		}

		@Override
		public Object getItem(int position) {
			return listFile[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(CreationActivity.this);
				// A third of the screen width per side, so three cells span the screen: a 1080 px
				// wide screen gives 360 px square cells.
				int side = getResources().getDisplayMetrics().widthPixels / 3;
				imageView.setLayoutParams(new AbsListView.LayoutParams(side, side));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			// Glide decodes the file off the main thread; a reused cell is simply given the new
			// file.
			Glide.with(CreationActivity.this).load(listFile[position]).into(imageView);
			return imageView;
		}
	}
}
