/*
 * Shows the pictures of one app folder on external storage as full-screen pages, and lets the user
 * share, delete or set the current one as wallpaper. onCreate reads the start position and a path
 * array from the launching intent, lists the folder into the static listFile, and builds a
 * ViewPagerAdapter. That adapter takes its page count from listFile, while each Fragment_comman
 * page loads its picture from the filepath array by the same index. Deleting removes the file from
 * the media store and from disk, then removeView drops that index from both arrays so they stay
 * aligned, and setViewPagerIndex redraws the position label. Banner and interstitial ads load only
 * when the device is connected and the isAdVisible resource flag is set.
 */
package com.dream.villa.pip.camera.appsoul;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dream.villa.pip.camera.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stand.image.lib.imagetasklib.utils.ImageSet;

public class CreationViewActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Static, and assigned in init, which must run before onCreate sets the adapter on it.
	 */
	static ViewPager viewPager;
	ViewPagerAdapter pagerAdapter;
	TextView txtCount;
	ImageView btnBackFG;
	ImageView btnDeleteFG;
	ImageView btnShareFG;
	ImageView btnimagesetaswallpaper;
	File file;
	/**
	 * Folder listing used for the page count, the counter, sharing and deleting, while pages draw
	 * from filepath, so entry i of both arrays is used for the same page.
	 */
	static File[] listFile;
	/**
	 * Start page taken from the intent's "position" extra; it also indexes listFile once the
	 * folder is listed.
	 */
	private static int pagerPosition = 0;
	/**
	 * Paths from the intent's "filepath" extra; each page and the wallpaper action read from this
	 * array, and removeView replaces it after a delete.
	 */
	static String[] filepath;
	String[] FileNameStrings, FilePathStrings;
	ImageSet imageSet;
	private AdView mAdView;
	AdRequest adRequest;
	private Toast toast;
	ConnectionDetector cd;
	InterstitialAd mInterstitialAd;
	int mCurrentPage;
	String STATE_PAGE_NO = "pageno";
	int pagerSize;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Full-screen flags are set before the layout is inflated.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_creationview);
		init();
		imageSet = new ImageSet(this, MyConstant.appFolderName, MyConstant.strShareText);
		Intent iget = getIntent();
		if ( iget != null ) {
			pagerPosition = iget.getExtras().getInt( "position" );
			filepath = iget.getStringArrayExtra("filepath");
			pagerSize = iget.getIntExtra("size", 0);
		}
		adRequest = new AdRequest.Builder().build();
		cd = new ConnectionDetector(this);
		mAdView = (AdView) (findViewById(R.id.banner_adView));
		// Without a connection no ad is requested and the banner is hidden so it takes no space.
		if (cd.isConnectingToInternet()) {
			if(getResources().getBoolean(R.bool.isAdVisible)) {
				mAdView.loadAd(adRequest);
				mAdView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						// A failed banner is hidden rather than left as an empty strip.
						mAdView.setVisibility(View.GONE);
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						mAdView.setVisibility(View.VISIBLE);
					}

				});
/********** Set Interstial Id ******************/
				mInterstitialAd =new InterstitialAd(this);
				mInterstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTIAL_ID));
				mInterstitialAd.loadAd(adRequest);
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
					}
				});	
			}
		} else {
			mAdView.setVisibility(View.GONE);
		}
		try {
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Toast.makeText(this, "No SDCARD Found!", Toast.LENGTH_LONG).show();
				// Without storage there is nothing to list, so the viewer closes rather than show
				// an older listing.
				finish();
				return;
			} else {
				// Folder is the external storage root joined with the directory string resource.
				file = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.directory));
			}
			boolean success = true;
			if (!file.exists()) {
				// success turns false if the folder cannot be created, and then listing is
				// skipped.
				success = file.mkdirs();
			}
			if (success && file.isDirectory()) {
				listFile = file.listFiles();
				FilePathStrings = new String[listFile.length];
				FileNameStrings = new String[listFile.length];
				// With an empty folder, or a position past the end, this index throws and the
				// outer catch swallows it, leaving the pager to be built from whatever listFile
				// holds.
				file = listFile[pagerPosition].getAbsoluteFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(pagerPosition);	
			// Label reads current page plus one over the file count, e.g. "3/10" for item 2 of ten
			// files.
			setViewPagerIndex();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		viewPager.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				try {
					// The check keeps the label from being redrawn once every file has been
					// removed.
					if(listFile.length > 0) {
						setViewPagerIndex();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	private void init() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		txtCount = (TextView) findViewById(R.id.lbl_count);
		btnBackFG = (ImageView) findViewById(R.id.img_backfullgallery);
		btnShareFG = (ImageView) findViewById(R.id.btn_sharefullgallery);
		btnDeleteFG = (ImageView) findViewById(R.id.btn_deletefullgallery);
		btnimagesetaswallpaper = (ImageView) findViewById(R.id.btn_imagesetaswallpaper);
		btnBackFG.setOnClickListener(this);
		btnShareFG.setOnClickListener(this);
		btnDeleteFG.setOnClickListener(this);
		btnimagesetaswallpaper.setOnClickListener(this);	
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (viewPager != null) {
			// Only the page number is saved; the file arrays are rebuilt from the intent and the
			// folder.
			outState.putInt(STATE_PAGE_NO, viewPager.getCurrentItem());
		}
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
		if (savedInstanceState != null) {
			// The restored page number is kept in mCurrentPage.
			mCurrentPage = savedInstanceState.getInt(STATE_PAGE_NO,0);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_deletefullgallery:
			// The stored flag becomes true once the user ticks the dialog's checkbox, and from
			// then on deletes happen with no confirmation.
			boolean checkDeletePrf = CreationActivity.getBooleanPref(getApplicationContext(),
					"delete_image_alert", false);
			if (checkDeletePrf) {
				deleteImage();
			} else {
				AlertDialog.Builder alertbox = new AlertDialog.Builder(this,R.style.AlertNativeStyle);
				View saveDialogView = LayoutInflater.from(this).inflate(R.layout.native_dialoglayout, null);
				// Declared final because the DELETE listener reads its state when the button is
				// pressed.
				final CheckBox checkNever = (CheckBox) saveDialogView.findViewById(R.id.chk_deletecreation);
				
				TextView txtTitle = (TextView) saveDialogView.findViewById(R.id.txt_titleAlert);
				TextView txtMessage = (TextView) saveDialogView.findViewById(R.id.txt_titleMessage);
				
				txtTitle.setText(R.string.native_confirmationtitle);
				txtMessage.setText(R.string.native_deletemessage);
				
				checkNever.setVisibility(View.VISIBLE);
				
				LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				// Margins are plain pixel values, so their size on screen varies with screen
				// density.
				params.leftMargin = 35;
				params.topMargin = 2;
				params.bottomMargin = 2;
																	   
				txtTitle.setLayoutParams(params);
				txtMessage.setLayoutParams(params);
				checkNever.setLayoutParams(params);
				alertbox.setView(saveDialogView);
				alertbox.setCancelable(false);
				alertbox.setPositiveButton("DELETE",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int arg1) {
								// The preference is written only when the box is ticked, and
								// before deleting, so a failed delete still keeps the choice.
								if (checkNever.isChecked()) {
									CreationActivity.setBooleanPref(getApplicationContext(),
											"delete_image_alert", true);
								}
								deleteImage();
								dialog.dismiss();
							}
						});
				
				alertbox.setNegativeButton("CANCEL", new  DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.dismiss();
					}
				});
				
				alertbox.show();
			}
			break;

		case R.id.btn_imagesetaswallpaper:
			// Reuses the delete dialog layout with the checkbox hidden, since the wallpaper action
			// has no never-ask option.
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this,R.style.AlertNativeStyle);
			View confirmDialogView = LayoutInflater.from(this).inflate(
					R.layout.native_dialoglayout, null);
			CheckBox checkNever = (CheckBox) confirmDialogView
					.findViewById(R.id.chk_deletecreation);
			TextView txtTitle = (TextView) confirmDialogView
					.findViewById(R.id.txt_titleAlert);
			TextView txtMessage = (TextView) confirmDialogView
					.findViewById(R.id.txt_titleMessage);

			txtTitle.setText(R.string.native_confirmationtitle);
			txtMessage.setText(R.string.native_wallpapermessage);

			checkNever.setVisibility(View.GONE);

			LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = 35;
			params.topMargin = 2;
			params.bottomMargin = 2;

			txtTitle.setLayoutParams(params);
			txtMessage.setLayoutParams(params);
			checkNever.setLayoutParams(params);
			alertbox.setView(confirmDialogView);
			alertbox.setCancelable(false);
			alertbox.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int arg1) {

							try {
								BitmapFactory.Options bmOptions = new BitmapFactory.Options();
								// Decodes the file at the current page from filepath at full size;
								// decodeFile returns null when the file cannot be decoded, and
								// that null is passed on as is.
								Bitmap bitmap = BitmapFactory
										.decodeFile(
												filepath[viewPager
														.getCurrentItem()],
												bmOptions);
								// The decoded bitmap goes to ImageSet together with the string
								// "3"; any exception is only logged, and the dialog still closes.
								imageSet.imageSetTask(bitmap, "3");
							} catch (Exception er) {
								er.printStackTrace();
							}
							dialog.dismiss();
						}
					});

			alertbox.setNegativeButton("CANCEL",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int arg1) {
							dialog.dismiss();
						}
					});

			alertbox.show();
			break;

		case R.id.btn_sharefullgallery:
			shareImage();
			break;
			
		case R.id.img_backfullgallery:
			// The ad is shown, if loaded, before the activity finishes.
			showInterstitial();
			finish();
			break;
		}
	}
	public void showInterstitial() {
		if(getResources().getBoolean(R.bool.isAdVisible)) {
			if (mInterstitialAd != null && (mInterstitialAd.isLoaded())) {
				mInterstitialAd.show();
			}
		}
	}

	private void shareImage() {
		try {
			File fileShare = listFile[viewPager.getCurrentItem()].getAbsoluteFile();
			if(fileShare.exists()) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_TEXT, MyConstant.strShareText);
				share.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://" + fileShare));
				try {
					startActivity(Intent.createChooser(share, "Share photo"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// A file gone from disk closes the viewer rather than leave a page with no file
				// behind it.
				Toast.makeText(getApplicationContext(), getString(R.string.error_img_not_found),
						   		   Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteFileFromMediaStore(final ContentResolver contentResolver,final File file) {
		try {
			// The media store row is matched on its DATA column, first by canonical path.
			String canonicalPath = file.getCanonicalPath();
			final Uri uri = MediaStore.Files.getContentUri("external");
			final int result = contentResolver.delete(uri,
					MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
			// If no row matched and the absolute path differs from the canonical one, for example
			// when the path runs through a symbolic link, the delete is tried once more with the
			// absolute path.
			if (result == 0) {
				final String absolutePath = file.getAbsolutePath();
				if (!absolutePath.equals(canonicalPath)) {
					contentResolver.delete(uri,MediaStore.Files.FileColumns.DATA + "=?",
							new String[] { absolutePath });
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void deleteImage() {
		try {
			// Takes the file under the page now shown; a stale index throws and is only logged.
			File fileDelete = listFile[viewPager.getCurrentItem()].getAbsoluteFile();
			if(fileDelete.exists()) {
				deleteFileFromMediaStore(getContentResolver(), fileDelete);
				// A picture the media store never indexed is still on disk.
				fileDelete.delete();
				int pageIndex = viewPager.getCurrentItem();
	    		// Removes the page at the same index from both arrays, which also redraws the
	    		// pager.
	    		pagerAdapter.removeView(pageIndex);
				    // Cancelling the previous toast stops quick repeated deletes from queuing
				    // messages.
				    if (toast != null) {
					    toast.cancel();
			    	} 
		    		toast = Toast.makeText(getApplicationContext(), "Delete photo successfully", Toast.LENGTH_SHORT);
		    		toast.show();
		    		// When the last picture is deleted the viewer closes, since there is no page
		    		// left to show.
		    		if( pagerAdapter.getCount() != 0) {
		    		setViewPagerIndex();
		    		} else {
					   finish();
				   }
			} else {
				 Toast.makeText(getApplicationContext(), getString(R.string.error_img_not_found),
				   		   Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one Fragment_comman per index, and after a removal every page is rebuilt from the new
	 * arrays.
	 */
	public class ViewPagerAdapter extends FragmentStatePagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Count comes from listFile, so listFile and filepath must have the same length for
			// every page to find its path.
			return listFile.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets the whole path array plus its own index, and picks its entry when the
			// view is built.
			return Fragment_comman.newInstance(position, filepath);
		}
		
		// Forces pages to be recreated after an item is removed
		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}
		/**
		 * Copies every entry except the one at position into new arrays, keeping the order. For
		 * example, deleting index 1 of four files leaves three, and the old index 2 becomes index
		 * 1. If copying throws, the old arrays are kept.
		 */
		public void removeView(int position) {
			try {
				List<File> fileList = new ArrayList<File>();
				List<String> pathList = new ArrayList<String>();
				for(int i=0; i<listFile.length; i++) {
						if(position == i) {
						  // Do Nothing
						} else {
							fileList.add(listFile[i]);			
							pathList.add(filepath[i]);
						}
				}
				listFile = fileList.toArray(new File[fileList.size()]);
				filepath = pathList.toArray(new String[pathList.size()]);
				// notifyDataSetChanged with POSITION_NONE makes the pager ask getItem again for
				// each index, so the pages shift to match the shorter arrays.
				notifyDataSetChanged();
			} catch (Exception er) {
				er.printStackTrace();
			}
		}
	}

	/**
	 * Keeps its index and path array in the fragment arguments, so a page recreated by the state
	 * adapter can find its picture again.
	 */
	public static class Fragment_comman extends Fragment {
		public static final String ARG_PAGE = "ARG_PAGE";
		public static final String FILE_PATH = "FILE_PATH";
		private int mPage;
		String[] filepath;
		ImageView imgPreview;

		public static Fragment_comman newInstance(int page, String[] _filepath) {

			Bundle args = new Bundle();
			args.putInt(ARG_PAGE, page);
			args.putStringArray(FILE_PATH, _filepath);

			Fragment_comman fragment = new Fragment_comman();
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mPage = getArguments().getInt(ARG_PAGE);
			filepath = getArguments().getStringArray(FILE_PATH);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

			View rootView = inflater.inflate(R.layout.creationview_fragment,container, false);
			ImageView imgRow = (ImageView) rootView.findViewById(R.id.imgRow);
			imgPreview = (ImageView) rootView.findViewById(R.id.imgPreview);
			try {
				if (filepath != null) {
					// Glide loads the path at this page's index into imgRow; with a null array
					// nothing is loaded and the empty layout is returned.
					Glide.with(getActivity()).load(filepath[mPage]).crossFade().listener(new RequestListener<String, GlideDrawable>() {

					    @Override
					    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
					        // Returning false leaves failure handling to Glide's default.
					        return false;
					    }

					    @Override
					    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
					        // Clears imgPreview once the picture is ready, and returning false
					        // still lets Glide put the image into imgRow.
					        imgPreview.setImageBitmap(null);
					        return false;
					    }

					}).into(imgRow);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return rootView;
		}
	}

	private void setViewPagerIndex() {
		// Converts the zero-based item to a one-based count over the live listFile length, so
		// after a delete the total drops at once.
		int intPageCount = viewPager.getCurrentItem() + 1;
		String strPagerIndex = intPageCount + "/" + listFile.length;
		txtCount.setText(strPagerIndex);
	}
	@Override
	public void onPause() {
		// The banner's pause, resume and destroy follow the activity's own lifecycle calls.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
	@Override
	protected void onResume() {
			super.onResume();
			if (mAdView != null) {
				mAdView.resume();
			}
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; the interstitial is shown after it,
		// if one is loaded.
		super.onBackPressed();
		showInterstitial();
		finish();
	}
}
