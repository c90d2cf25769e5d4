/*
 * Constructing an instance starts the download at once. The result goes into the static adsList
 * before the callback runs, so dialogs built in or after onMitGridLoading already see it. The
 * context must implement OnMitAdsLoad, or the cast on the main thread throws. fetch does the plain
 * GET for both the list and tap counts, and its failures are only logged.
 */
package com.dream.villa.pip.camera.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dream.villa.pip.camera.MitUtils.PlayStoreGo;
import com.dream.villa.pip.camera.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Loads the promoted apps from the ad server (the string ads_server_url) off the main thread and
 * hands them, on the main thread, to the context's onMitGridLoading: the list, or null when it
 * can't be had. The server answers "ads.json" with the list and "count?package=" with a tap.
 */
public class MitGridAds {
	private static final String TAG = MitGridAds.class.getSimpleName();

	/**
	 * The last list loaded, or null; the ad dialogs show it.
	 */
	static ArrayList<AdsDataGetSet> adsList;

	/**
	 * Kept for the callback cast and for updateCounter's string lookup.
	 */
	private Context context;

	public interface OnMitAdsLoad {
		void onMitGridLoading(ArrayList<AdsDataGetSet> adsData);
	}

	public MitGridAds(Context context) {
		this.context = context;
		// The resource value is a bare prefix, so it must end where "ads.json" or "count" can be
		// appended directly.
		final String url = context.getString(R.string.ads_server_url) + "ads.json";
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ArrayList<AdsDataGetSet> list = loadList(url);
				// Posting to the main looper puts the field write and the callback on the UI
				// thread, where the views and dialogs read them.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// Written before the callback, and written as null on failure, so it
						// replaces any earlier list.
						adsList = list;
						((OnMitAdsLoad) MitGridAds.this.context).onMitGridLoading(list);
					}
				});
			}
		}).start();
	}

	/**
	 * Reports a tap on the package's ad to the server, off the main thread.
	 */
	public void updateCounter(String packageName) {
		count(context, packageName);
	}

	static void count(Context context, String packageName) {
		try {
			// URL-encoding keeps a package name with reserved characters as one query value; UTF-8
			// is always supported, but the checked exception still has to be caught.
			final String url = context.getString(R.string.ads_server_url) + "count?package="
					+ URLEncoder.encode(packageName, "UTF-8");
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The response body is read and dropped; only the request reaching the
						// server matters.
						fetch(url);
					} catch (Exception e) {
						Log.w(TAG, "tap not counted: " + e);
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the last list in a grid whose taps count and open the store page, as on the home
	 * screen.
	 */
	static void showGrid(final Context context, GridView gridView) {
		// Captured once, so the click listener indexes the same list the adapter shows even if a
		// later load replaces adsList.
		final ArrayList<AdsDataGetSet> list = adsList;
		if (list == null) {
			// No list yet, or the last load failed: the grid takes no space in the dialog.
			gridView.setVisibility(View.GONE);
			return;
		}
		gridView.setAdapter(new AdsGridAdapter(context, R.layout.ads_griditem, list));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String packageName = list.get(position).getPackage_name();
				count(context, packageName);
				PlayStoreGo.onClickToGoPlayStore(context, packageName);
			}
		});
	}

	private static ArrayList<AdsDataGetSet> loadList(String url) {
		try {
			// Any network, status or JSON error, including a missing key in one entry, turns the
			// whole result into null, never a partial list.
			JSONArray array = new JSONArray(fetch(url));
			ArrayList<AdsDataGetSet> list = new ArrayList<AdsDataGetSet>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject app = array.getJSONObject(i);
				list.add(new AdsDataGetSet(app.getString("package_name"),
						app.getString("app_name"), app.getString("app_icon")));
			}
			return list;
		} catch (Exception e) {
			Log.w(TAG, "no promoted apps: " + e);
			return null;
		}
	}

	private static String fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Five seconds each to connect and to read, so an unreachable server ends the worker
		// thread instead of holding it.
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try {
			// Any status but 200 is a failure, so an error page is never parsed as the list.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			// Decoded as UTF-8 whatever charset the response declares.
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
