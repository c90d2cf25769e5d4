/*
 * Abstract base screen that gets a photo from the gallery or the camera and then hands off to a
 * subclass through startShaderActivity. Subclasses supply the layout, the toolbar, the showcase
 * images and the next step. Gallery picks return through onActivityResult to an ImageLoader.
 * Camera shots are written to one fixed file on external storage, and their size is decoded before
 * continuing. The ImageLoader is built in onCreate, rebuilt in onActivityResult if it is null, and
 * closed in onDestroy; its listener calls back into fileSizeAlertDialogBuilder.
 */
package com.dream.villa.pip.camera.photoactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.dream.villa.pip.camera.appsoul.RuntimePermissionsActivity;
import com.dream.villa.pip.camera.imagesavelib.ImageLoader;
import com.dream.villa.pip.camera.piputilitylib.Utility;
import com.google.android.gms.ads.AdView;

import java.io.File;

@SuppressLint("NewApi")
public abstract class PhotoActivity extends RuntimePermissionsActivity {
	private static final String TAG = PhotoActivity.class.getSimpleName();

	public AdView adWhirlLayout;

	public abstract void myClickHandler(View view);

	protected abstract int getLayoutResourceId();

	/**
	 * Integer ID of the {@link Toolbar} from layout resources.
	 */
	protected abstract int getToolbarId();

	protected abstract void startShaderActivity();

	protected abstract int[] getShowCaseImageArray();

	protected abstract int getShowCaseImageViewId();

	protected abstract boolean isShowCaseActive();

	public Activity activity;

	public Context context;

	public ImageLoader imageLoader;

	/**
	 * These request codes are echoed back to onActivityResult, and the SELECT_* values also serve
	 * as selectImageMode values so subclasses can tell which flow produced the current image.
	 */
	public final int SELECT_IMAGE_MIRROR = 47;
	public final int SELECT_IMAGE_PIP = 48;

	public final int SELECT_IMAGE_SQUARE = 41;

	public final int TAKE_PICTURE_COLLAGE = 42;

	public final int TAKE_PICTURE_MIRROR = 43;

	public final int TAKE_PICTURE_PIP = 44;

	/**
	 * Capture and read-back share this path, so each camera shot overwrites pic.jpg in the
	 * external storage root.
	 */
	private Uri getImageUri() {

		return Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				"pic.jpg"));

	}

	/**
	 * The mode defaults to square until a result changes it.
	 */
	public PhotoActivity() {
		activity = this;
		context = this;
		isOnActivityResult = false;
		selectImageMode = SELECT_IMAGE_SQUARE;
	}

	/**
	 * Set true when a result arrives and cleared again in onStart.
	 */
	boolean isOnActivityResult;

	public int selectImageMode;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		isOnActivityResult = true;
		// Rebuilds the loader if it is null, because every branch below dereferences it.
		if (imageLoader == null) {
			initImageLoader();
		}
		// Gallery branches pass the returned intent to ImageLoader, which may later reach
		// fileSizeAlertDialogBuilder through its listener.
		if (requestCode == SELECT_IMAGE_SQUARE && resultCode == RESULT_OK) {

			selectImageMode = SELECT_IMAGE_SQUARE;
			imageLoader.getImageFromIntent(data);

		}

		if (requestCode == SELECT_IMAGE_MIRROR && resultCode == RESULT_OK) {

			selectImageMode = SELECT_IMAGE_MIRROR;
			imageLoader.getImageFromIntent(data);

		}

		if (requestCode == SELECT_IMAGE_PIP && resultCode == RESULT_OK) {

			selectImageMode = SELECT_IMAGE_PIP;
			imageLoader.getImageFromIntent(data);

		}

		// Camera results are read from the fixed file passed as EXTRA_OUTPUT in takePhoto, not
		// from the returned intent. Mirror continues for any non-null decoded size.
		if (requestCode == TAKE_PICTURE_MIRROR && resultCode == RESULT_OK) {
			// The mirror branch leaves selectImageMode unchanged, while the PIP branch below sets
			// it to SELECT_IMAGE_PIP.
			Uri selectedImageUri = getImageUri();
			imageLoader.selectedImagePath = selectedImageUri.getPath();
			if (imageLoader.selectedImagePath != null) {
				Point sizePoint = BitmapResizer.decodeFileSize(new File(
						imageLoader.selectedImagePath), Utility
						.maxSizeForDimension(context, 1,
								1500.0F));
				if (sizePoint != null) {
					startShaderActivity();
				}
			}
		}

		// Like the mirror branch, PIP continues for any non-null decoded size.
		if (requestCode == TAKE_PICTURE_PIP && resultCode == RESULT_OK) {

			selectImageMode = SELECT_IMAGE_PIP;

			Uri selectedImageUri = getImageUri();
			imageLoader.selectedImagePath = selectedImageUri.getPath();
			if (imageLoader.selectedImagePath != null) {
				Point sizePoint = BitmapResizer.decodeFileSize(new File(
						imageLoader.selectedImagePath), Utility
						.maxSizeForDimension(context, 1,
								1500.0F));
				if (sizePoint != null) {
					startShaderActivity();
				}
			}

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Reached through the ImageLoader listener. Both branches call startShaderActivity, so the
	 * decoded size does not change the outcome.
	 */
	private void fileSizeAlertDialogBuilder() {
		Point sizePoint = BitmapResizer
				.decodeFileSize(
						new File(imageLoader.selectedImagePath),
						Utility.maxSizeForDimension(context, 1,
								1500.0F));
		if (sizePoint != null && sizePoint.x == -1) {
			startShaderActivity();
		} else {
			startShaderActivity();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is added, so this comes
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		setContentView(getLayoutResourceId());

		Toolbar toolbarActionBar = (Toolbar) findViewById(getToolbarId());

		boolean defineActionBar = true;

		 // Probes for a support-library class. If it is absent, the toolbar is hidden instead of
		 // being installed as the action bar.
		 try {
		 Class.forName("android.support.v7.internal.view.menu.MenuBuilder");
		 } catch (ClassNotFoundException e) {
		 defineActionBar = false;
		 }

		if (defineActionBar) {
			
			setSupportActionBar(toolbarActionBar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		} else {
			toolbarActionBar.setVisibility(View.GONE);
		}

		initImageLoader();


		// The stored counter is read, then incremented and committed before use, and it selects an
		// image modulo the array length. For example, a counter of 5 with 3 images shows index 2
		// and stores 6. The array must be non-empty, or the modulo throws ArithmeticException.
		if (isShowCaseActive()) {
			/*** showcase ***/
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(context);
			int colmirShowCaseIndex = sp.getInt(
					"colmir_show_case_index", 0);
			int showCaseImageArraySize = getShowCaseImageArray().length;
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("colmir_show_case_index",
					colmirShowCaseIndex + 1);
			editor.commit();

			ImageView showCaseImageView = ((ImageView) findViewById(getShowCaseImageViewId()));
			showCaseImageView
					.setImageResource(getShowCaseImageArray()[colmirShowCaseIndex
							% showCaseImageArraySize]);

		}
	}

	@Override
	public void onDestroy() {
		// Releases the loader's cursor before the activity is destroyed.
		if (imageLoader != null) {
			imageLoader.closeCursor();
		}
		super.onDestroy();

	}

	/**
	 * Each call replaces the current loader and its listener.
	 */
	void initImageLoader() {
		imageLoader = new ImageLoader(this);
		imageLoader.setListener(new ImageLoader.ImageLoaded() {

			@Override
			public void callFileSizeAlertDialogBuilder() {
				fileSizeAlertDialogBuilder();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStart() {
		super.onStart();
		isOnActivityResult = false;
	}

	/**
	 * Tries the market: scheme first. If no app handles it, falls back to the web store URL, which
	 * has no guard of its own.
	 */
	public void rate() {

		final String APP_PACKAGE_NAME = getPackageName();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + APP_PACKAGE_NAME)));
		} catch (ActivityNotFoundException anfe) {

			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ APP_PACKAGE_NAME)));
		}

	}

	/**
	 * take_picture becomes the request code. Only TAKE_PICTURE_MIRROR and TAKE_PICTURE_PIP have
	 * result branches in onActivityResult. Any exception, such as a missing camera app, is shown
	 * as a toast.
	 */
	public void takePhoto(int take_picture) {

		try {
			// camera stuff
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			Uri selectedImageUri = getImageUri();
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
			Log.e("is imageUri null xx", String.valueOf(selectedImageUri == null));

			startActivityForResult(cameraIntent, take_picture);
		} catch (Exception e) {

			Toast.makeText(this.getApplicationContext(),
					"There is no Camera app to handle this request!",
					Toast.LENGTH_SHORT).show();
		}

	}

}
