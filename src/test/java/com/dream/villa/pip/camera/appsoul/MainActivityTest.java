/*
 * Robolectric tests that start the launcher activity, press its buttons and check the permission
 * requests, intents and dialogs that come out. launch builds the activity from the manifest's
 * launch intent, tap clicks a view by id, and answer hands a permission result back as the system
 * would. PromotedAppsTest and PipActivityTest reuse launch, tap, disconnect and STORAGE. The
 * rate-prompt tests launch the activity many times within one test and depend on the app keeping
 * its launch count between those launches. Robolectric gives each test a fresh application, so
 * each test's count starts from zero.
 */
package com.dream.villa.pip.camera.appsoul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.dream.villa.pip.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The launcher activity as the manifest starts it. */
	public static MainActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails at once if the manifest's launcher is no longer MainActivity, so no test runs
		// against the wrong screen.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume and makes the view visible, so buttons can be
		// clicked straight away.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static void tap(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * The order of the permissions matters, because the test compares them as lists with the order
	 * the app requests them in.
	 */
	public static final String[] STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE };

	/** Answers the latest permission request, the system's dialog, as the user would. */
	static void answer(MainActivity activity, int requestCode, String[] permissions, int result) {
		// Drops the next queued start, the system's permission dialog, so later
		// getNextStartedActivity calls see only what the app itself starts.
		shadowOf(activity).getNextStartedActivity();
		int[] results = new int[permissions.length];
		// Every permission gets the same answer. For example, STORAGE with PERMISSION_DENIED gives
		// { DENIED, DENIED }, matched to permissions by position.
		java.util.Arrays.fill(results, result);
		activity.onRequestPermissionsResult(requestCode, permissions, results);
	}

	@Test
	public void pipAsksForStorageThenOpensThePicker() {
		MainActivity activity = launch();
		ShadowActivity shadow = shadowOf(activity);
		// The first tap must request both storage permissions together.
		tap(activity, R.id.btn_pip);
		assertEquals(java.util.Arrays.asList(STORAGE),
				java.util.Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions));
		assertEquals(200, shadow.getLastRequestedPermission().requestCode);

		// After a denial nothing is started, so the picker never opens.
		answer(activity, 200, STORAGE, PackageManager.PERMISSION_DENIED);
		assertNull(shadow.getNextStartedActivity());

		// A second tap asks again. Once granted, the app opens the picker for any image type and
		// expects SELECT_IMAGE_PIP back.
		tap(activity, R.id.btn_pip);
		answer(activity, 200, STORAGE, PackageManager.PERMISSION_GRANTED);
		ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		assertEquals("image/*", picker.intent.getType());
		assertEquals(activity.SELECT_IMAGE_PIP, picker.requestCode);
	}

	@Test
	public void myCreationOpensTheCreations() {
		MainActivity activity = launch();
		tap(activity, R.id.btn_creation);
		assertEquals(CreationActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void privacyOpensThePolicyOnlyWhenConnected() {
		MainActivity activity = launch();
		tap(activity, R.id.img_privacy_policy);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(activity.getString(R.string.privacy_url), browser.getDataString());

		disconnect();
		tap(activity, R.id.img_privacy_policy);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	static void disconnect() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Leaves no active network for the rest of this test. Robolectric starts each test with
		// one connected.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void shareOffersTheAppLink() {
		MainActivity activity = launch();
		tap(activity, R.id.img_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The app wraps its ACTION_SEND in a chooser, so the share intent is read from the
		// chooser's EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(MyConstant.strShareText, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Launches the app and answers the rate prompt's button, when a prompt comes. */
	static Dialog launchAndAnswer(int button) {
		// Compared by identity after the launch: if the latest dialog is the same object, this
		// launch showed no new prompt.
		Dialog before = ShadowDialog.getLatestDialog();
		MainActivity activity = launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == before) {
			return null;
		}
		((AlertDialog) dialog).getButton(button).performClick();
		// Runs the work the click posted, such as starting the store, before the caller checks for
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void ratePromptComesAfterEnoughLaunchesAndRateOpensTheStore() {
		// Launches 1 to LAUNCHES_UNTIL_PROMPT - 1 show no prompt. With a limit of 3, launches 1
		// and 2 return null and launch 3 shows the prompt.
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			assertNull(launchAndAnswer(AlertDialog.BUTTON_POSITIVE));
		}
		assertNotNull(launchAndAnswer(AlertDialog.BUTTON_POSITIVE));
		Application app = RuntimeEnvironment.getApplication();
		// The store start is read from the application's queue, not the activity's.
		assertEquals("market://details?id=" + app.getPackageName(),
				shadowOf(app).getNextStartedActivity().getDataString());
		// After the user has rated, the next launch shows no prompt.
		assertNull(launchAndAnswer(AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void laterPutsThePromptOffAndNeverStopsIt() {
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			launchAndAnswer(AlertDialog.BUTTON_NEUTRAL);
		}
		// The prompt on launch LAUNCHES_UNTIL_PROMPT is put off with the neutral button.
		Dialog later = launchAndAnswer(AlertDialog.BUTTON_NEUTRAL);
		// Putting the prompt off restarts the count: the next LAUNCHES_UNTIL_PROMPT - 1 launches
		// show nothing.
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			assertNull(launchAndAnswer(AlertDialog.BUTTON_NEGATIVE));
		}
		// The next launch must not return the dialog that was put off before. This launch is
		// answered with the negative button.
		assertNotSame(later, launchAndAnswer(AlertDialog.BUTTON_NEGATIVE));
		// After that answer, a full LAUNCHES_UNTIL_PROMPT more launches bring no prompt.
		for (int i = 0; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			assertNull(launchAndAnswer(AlertDialog.BUTTON_NEGATIVE));
		}
	}
}
