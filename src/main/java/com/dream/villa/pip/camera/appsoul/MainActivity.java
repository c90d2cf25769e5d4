/*
 * The app's home screen: button taps come through myClickHandler and are routed by view id to the
 * picture-in-picture flow, the creations screen, the privacy page, ad dialogs, sharing or exit.
 * For picture-in-picture, a flag is set and storage permissions are requested with code 200. When
 * they are granted, onPermissionsGranted opens a gallery picker. startShaderActivity, reached from
 * the base class, reads its selectImageMode and imageLoader and opens PipActivity with the chosen
 * image path. The ad helpers are built in onCreate, and onMitGridLoading fills the ad grid.
 */
package com.dream.villa.pip.camera.appsoul;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dream.villa.pip.camera.MitUtils.AdsGridServiceUtils.AdsDataGetSet;
import com.dream.villa.pip.camera.MitUtils.AdsGridServiceUtils.AdsGridAdapter;
import com.dream.villa.pip.camera.MitUtils.AdsGridServiceUtils.MitGridAds;
import com.dream.villa.pip.camera.MitUtils.AdsGridServiceUtils.OnBackAdsDialog;
import com.dream.villa.pip.camera.MitUtils.AdsGridServiceUtils.OnHotAdsDialog;
import com.dream.villa.pip.camera.MitUtils.PlayStoreGo;
import com.dream.villa.pip.camera.R;
import com.dream.villa.pip.camera.photoactivity.PhotoActivity;
import com.dream.villa.pip.camera.pipcameralib.PipActivity;
import com.dream.villa.pip.camera.piputilitylib.Utility;

import java.util.ArrayList;

public class MainActivity extends PhotoActivity implements
		MitGridAds.OnMitAdsLoad {
	Activity mContext;
	ImageView btn_pip, btn_creation,btnPrivacy_policy, btnTrendingApps, btnShare, btnExit;
	/**
	 * isPipselected is set by the picture-in-picture button and cleared once the picker starts, so
	 * a gallery grant without that tap opens nothing.
	 */
	boolean isPipselected = false, isCameraselected = false;

	MitGridAds mitAdsLibs;
	OnBackAdsDialog onBackAdsDialog;
	OnHotAdsDialog onHotAdsDialog;
	GridView adsGridView;

	/**
	 * Guards the privacy link; when it reports no connection, that tap does nothing and shows no
	 * message.
	 */
	ConnectionDetector cd;

	@Override
	protected int[] getShowCaseImageArray() {
		return null;
	}

	@Override
	protected int getShowCaseImageViewId() {
		return 0;
	}

	@Override
	protected int getToolbarId() {
		return R.id.pip_collage_toolbar;
	}

	@Override
	protected boolean isShowCaseActive() {
		// Showcase is off for this screen, which is why the image array above is null and the view
		// id is 0.
		return false;
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.pip_collage_select_image;

	}

	@Override
	public void myClickHandler(View view) {
			// Each id is tested in its own if, and the ids differ, so at most one branch runs per
			// tap.
			if (view.getId() == R.id.btn_pip) {
				isPipselected = true;
				// This only asks for permissions. The picker opens later, from
				// onPermissionsGranted with code 200.
				startGalleryCheck();
			}

			if (view.getId() == R.id.btn_creation) {
				Intent iStart = new Intent(getApplicationContext(),
						CreationActivity.class);
				startActivity(iStart);
			}

			if (view.getId() == R.id.img_privacy_policy) {
				if (cd.isConnectingToInternet()) {
					String strURL = getString(R.string.privacy_url);
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(strURL));
					startActivity(browserIntent);
				}

			}

			if (view.getId() == R.id.img_trendingapp) {

				// Uses the static ConnectivityReceiver check rather than cd; offline, a toast is
				// shown instead of the dialog.
				if (ConnectivityReceiver.isConnected()) {
					if (onHotAdsDialog != null) {
						onHotAdsDialog.showOnBackAdsDialog();
					}
				} else {
					Toast.makeText(mContext, "No Internet Connection",
							Toast.LENGTH_SHORT).show();
				}

			}

			if (view.getId() == R.id.img_share) {
				Intent Shareintent = new Intent(Intent.ACTION_SEND);
				Shareintent.setType("text/*");

				// The store link is built from the running package name, so it matches whatever
				// package the app is installed under.
				String strAppLink = "Created via - "
						+ "https://play.google.com/store/apps/details?id="
						+ getPackageName();
				Shareintent.putExtra(Intent.EXTRA_TEXT, strAppLink);
				// If no app can take the share intent, the exception is logged and the tap has no
				// visible effect.
				try {
					startActivity(Intent.createChooser(Shareintent, "Share App"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The exit button shows the same dialog as the back key; the activity does not finish
			// itself here.
			if (view.getId() == R.id.img_exit) {
				if (onBackAdsDialog != null) {
					onBackAdsDialog.showOnBackAdsDialog();
				}
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// mContext must be set before the three ad helpers below are built, because each takes it.
		mContext = this;

		// Views must be looked up before onMitGridLoading can use adsGridView.
		findViewId();

		mitAdsLibs = new MitGridAds(mContext);
		onBackAdsDialog = new OnBackAdsDialog(mContext);
		onHotAdsDialog = new OnHotAdsDialog(mContext);

		cd = new ConnectionDetector(this);

		// Check when to present the "App Rater" dialog
		AppRater.app_launched(MainActivity.this);

	}

	@Override
	public void onPermissionsGranted(int requestCode) {
		// These codes match startCameraCheck (100) and startGalleryCheck (200); any other code is
		// ignored.
		switch (requestCode) {
		case 100:
			// Capture Photo using camera
			startCamera();
			break;

		case 200:
			// Get Photo from gallery
			startGallery();
			break;
		}
	}

	private void startGallery() {
		if (isPipselected) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// SELECT_IMAGE_PIP is one of the two modes startShaderActivity turns into a
			// PipActivity launch.
			startActivityForResult(intent,
					SELECT_IMAGE_PIP);
			// The flag is cleared so that a later storage grant does not reopen the picker.
			isPipselected = false;
		}
	}

	@Override
	public void onBackPressed() {
		// super is never called, so back alone does not close the activity; that is left to the
		// dialog.
		if (onBackAdsDialog != null) {
			onBackAdsDialog.showOnBackAdsDialog();
		}
	}

	private void startCamera() {
		// TAKE_PICTURE_PIP is the other mode that startShaderActivity sends to PipActivity.
		takePhoto(TAKE_PICTURE_PIP);
		isCameraselected = false;
	}

	@Override
	public void onPermissionsDenied(int requestCode) {

	}

	private void findViewId() {
		adsGridView = (GridView) findViewById(R.id.ads_gridview);

		btn_pip = (ImageView) findViewById(R.id.btn_pip);
		btn_creation = (ImageView) findViewById(R.id.btn_creation);
		btnPrivacy_policy = (ImageView) findViewById(R.id.img_privacy_policy);
		btnTrendingApps = (ImageView) findViewById(R.id.img_trendingapp);
		btnShare = (ImageView) findViewById(R.id.img_share);
		btnExit = (ImageView) findViewById(R.id.img_exit);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void startShaderActivity() {
		Intent intent = null;

		final int maxSize = Utility.maxSizeForDimension(context,
				1, 600);

		// Only the two picture-in-picture modes create an intent; any other mode leaves it null,
		// and nothing starts.
		if (selectImageMode == SELECT_IMAGE_PIP
				|| selectImageMode == TAKE_PICTURE_PIP) {
			intent = new Intent(getApplicationContext(),
					PipActivity.class);
		}
		if (intent != null) {
			// The extras are passed under plain string keys, so renaming a key here means the
			// receiver must change too.
			intent.putExtra("selectedImagePath",
					imageLoader.selectedImagePath);
			intent.putExtra("isSession", false);
			intent.putExtra("MAX_SIZE", maxSize);
			Utility.logFreeMemory(context);
			startActivity(intent);
		}

	}

	public void startCameraCheck() {
		requestAppPermissions(new String[] { Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE },
				100);
	}

	public void startGalleryCheck() {
		requestAppPermissions(new String[] {
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE },
				200);
	}

	@Override
	public void onMitGridLoading(final ArrayList<AdsDataGetSet> adsData) {

		// A null list leaves the grid's visibility and adapter as they were.
		if (adsData != null) {
			adsGridView.setVisibility(View.VISIBLE);
			AdsGridAdapter gridViewAdapter = new AdsGridAdapter(mContext,
					R.layout.ads_griditem, adsData);
			adsGridView.setAdapter(gridViewAdapter);

			adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// The same list backs the adapter, so the position lines up.
					String strPackageName = adsData.get(position)
							.getPackage_name();
					// The ad's counter is updated before the store is opened for that package.
					mitAdsLibs.updateCounter(strPackageName);
					PlayStoreGo.onClickToGoPlayStore(mContext, strPackageName);
				}
			});
		}
	}
}
