/*
 * Tests the promoted-apps grid, the trending-apps dialog and the exit prompt against AdServer from
 * stubs/adserver, which serves three apps over HTTP on 127.0.0.1. serve starts one server, shared
 * by the whole class, on the port of the app's ads_server_url, and stopServer ends it after the
 * last test. stopServer also clears the field, so a later test that calls serve gets a fresh
 * server even after the server-down test has run. The app loads and reports over the network, so
 * the tests poll with waitFor until the expected state appears.
 */
package com.dream.villa.pip.camera.appsoul;

import static com.dream.villa.pip.camera.appsoul.MainActivityTest.disconnect;
import static com.dream.villa.pip.camera.appsoul.MainActivityTest.launch;
import static com.dream.villa.pip.camera.appsoul.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dream.villa.pip.camera.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {
	/**
	 * The field is null whenever no server is running; serve and stopServer keep it that way.
	 */
	static AdServer server;

	/** The stand-in ad server, serving its three apps where the app's setting points. */
	static void serve() throws Exception {
		if (server == null) {
			// The port comes from the app's own setting, so the app and the server always agree on
			// it.
			int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.ads_server_url)).getPort();
			server = new AdServer(port, new File("stubs/adserver").getAbsoluteFile());
		}
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Runs the main thread until the condition holds, while the server's answers come in. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls at most 400 rounds of 25 ms, about 10 seconds. Each sleep lets replies arrive, and
		// each idle runs the callbacks they posted to the main thread.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if time ran out with the condition still false.
		assertTrue(condition.getAsBoolean());
	}

	static MainActivity launchWithApps() throws Exception {
		serve();
		MainActivity activity = launch();
		final GridView grid = activity.findViewById(R.id.ads_gridview);
		// Waits for two things: the grid made visible and its rows laid out, so that getChildAt
		// works.
		waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0);
		return activity;
	}

	static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeGridShowsTheAppsAndATapCountsAndOpensTheStore() throws Exception {
		MainActivity activity = launchWithApps();
		GridView grid = activity.findViewById(R.id.ads_gridview);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Photo Mirror", ((TextView) grid.getChildAt(1).findViewById(R.id.ads_name)).getText());

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("market://details?id=com.example.photomirror",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// The tap reaches the server in the background, so the count is awaited instead of checked
		// once.
		waitFor(() -> server.taps("com.example.photomirror") == 1);
	}

	@Test
	public void trendingShowsTheAppsWhenConnectedAndAToastWhenNot() throws Exception {
		MainActivity activity = launchWithApps();
		tap(activity, R.id.img_trendingapp);
		GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.ads_gridview);
		assertEquals(3, grid.getAdapter().getCount());
		// The dialog's grid is clicked by position alone; position 0 is the sketchbook app.
		grid.performItemClick(null, 0, 0);
		assertEquals("market://details?id=com.example.sketchbook",
				shadowOf(activity).getNextStartedActivity().getDataString());
		waitFor(() -> server.taps("com.example.sketchbook") == 1);

		disconnect();
		tap(activity, R.id.img_trendingapp);
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitAndBackAskFirstThenYesLeavesAndNoStays() throws Exception {
		MainActivity activity = launchWithApps();
		activity.onBackPressed();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		tap(activity, R.id.img_exit);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withTheServerDownTheGridStaysHiddenAndExitStillWorks() throws Exception {
		stopServer();
		MainActivity activity = launch();
		// A fixed wait lets the refused request fail, and idle then runs its callbacks. The grid
		// must stay GONE.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.ads_gridview).getVisibility());
		tap(activity, R.id.img_exit);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
