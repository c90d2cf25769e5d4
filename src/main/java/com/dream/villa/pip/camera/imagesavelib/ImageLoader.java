/*
 * Callers set the listener, pass the picker's result Intent to getImageFromIntent and read
 * selectedImagePath in the callback. The query's cursor stays open in a field until the next call
 * or closeCursor.
 */
package com.dream.villa.pip.camera.imagesavelib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked image's Uri into a file path, then tells its listener that the path is ready.
 */
public class ImageLoader {
	Activity activity;
	ImageLoaded imageLoaded;
	Cursor cursor;
	/**
	 * Null when the provider returned no cursor or no row.
	 */
	public String selectedImagePath;

	public interface ImageLoaded {
		void callFileSizeAlertDialogBuilder();
	}

	public ImageLoader(Activity activity) {
		this.activity = activity;
	}

	public void setListener(ImageLoaded imageLoaded) {
		this.imageLoaded = imageLoaded;
	}

	/**
	 * A content:// Uri is read through MediaStore's DATA column, a file:// Uri directly.
	 */
	public void getImageFromIntent(Intent data) {
		Uri uri = data.getData();
		if ("file".equals(uri.getScheme())) {
			selectedImagePath = uri.getPath();
		} else {
			// Closes the previous query's cursor first, so repeated picks leave at most one open.
			closeCursor();
			String[] projection = { MediaStore.Images.Media.DATA };
			cursor = activity.getContentResolver().query(uri, projection, null, null, null);
			selectedImagePath = null;
			if (cursor != null && cursor.moveToFirst()) {
				selectedImagePath = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		}
		// Called even when the path is null, so the listener must check it.
		if (imageLoaded != null) {
			imageLoaded.callFileSizeAlertDialogBuilder();
		}
	}

	public void closeCursor() {
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
	}
}
