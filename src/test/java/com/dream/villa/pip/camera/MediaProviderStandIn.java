// Test stand-in for the device's media provider, which Robolectric lacks.
package com.dream.villa.pip.camera;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * Stands in for the device's media provider, which Robolectric lacks: every picture it is asked
 * for is the one file given, and it has indexed none that the app saved, so it deletes no row.
 */
public class MediaProviderStandIn extends ContentProvider {
	/**
	 * The only row of every query; a null path gives one row holding null.
	 */
	private final String path;

	/**
	 * Private, so instances come only from register.
	 */
	private MediaProviderStandIn(String path) {
		this.path = path;
	}

	public static void register(String path) {
		// Registered under the media authority in Robolectric's resolver, so MediaStore queries
		// made by the app reach this provider.
		ShadowContentResolver.registerProviderInternal("media", new MediaProviderStandIn(path));
	}

	public boolean onCreate() {
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		// The columns are whatever the caller projected, and the row fills only the first;
		// ImageLoader asks for the DATA column alone.
		MatrixCursor cursor = new MatrixCursor(projection);
		cursor.addRow(new Object[] { path });
		return cursor;
	}

	public String getType(Uri uri) {
		return null;
	}

	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	public int delete(Uri uri, String selection, String[] args) {
		// No row is deleted, whatever is asked.
		return 0;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
