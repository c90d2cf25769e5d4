/*
 * Each test starts from three PNGs copied from the app's drawables into the creations folder on
 * mounted external storage, then drives My Creation and the viewer as a user would, checking the
 * files on disk, the viewer's n/m counter, started intents, toasts and dialogs. The media provider
 * is registered with a null path, so every media query answers one null value.
 */
package com.dream.villa.pip.camera.appsoul;

import static com.dream.villa.pip.camera.appsoul.PromotedAppsTest.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.dream.villa.pip.camera.MediaProviderStandIn;
import com.dream.villa.pip.camera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
	File folder;

	/** Three pictures of different sizes in the creations folder. */
	@Before
	public void threePictures() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MediaProviderStandIn.register(null);
		// Must match the app's directory string, or My Creation lists nothing and tapPicture's
		// count check fails.
		folder = new File(Environment.getExternalStorageDirectory(), "PIP Camera");
		folder.mkdirs();
		for (String name : new String[] { "cake_1", "p1", "mask_book" }) {
			// Three sizes let the wallpaper test tell by width which picture was set.
			Files.copy(new File("src/main/res/drawable-nodpi/" + name + ".png").toPath(),
					new File(folder, name + ".png").toPath());
		}
	}

	/** My Creation, and a tap on a picture: the viewer's intent as the app makes it. */
	static Intent tapPicture(int position) {
		CreationActivity creations = Robolectric.buildActivity(CreationActivity.class).setup().get();
		GridView grid = creations.findViewById(R.id.creation_grid);
		// Guards every test: the grid must list exactly the three files.
		assertEquals(3, grid.getAdapter().getCount());
		// The view can be null because the click listener uses only the position.
		grid.performItemClick(null, position, position);
		// Returns the intent the tap started without running it; view() then builds the viewer
		// from that intent.
		return shadowOf(creations).getNextStartedActivity();
	}

	static CreationViewActivity view(int position) {
		return Robolectric.buildActivity(CreationViewActivity.class, tapPicture(position)).setup().get();
	}

	static String count(CreationViewActivity viewer) {
		return ((TextView) viewer.findViewById(R.id.lbl_count)).getText().toString();
	}

	@Test
	public void myCreationListsThePicturesAndATapOpensTheViewerOnIt() {
		Intent intent = tapPicture(1);
		assertEquals(CreationViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("position", -1));
		assertEquals(3, intent.getIntExtra("size", 0));
		File[] files = folder.listFiles();
		// Compared in listFiles() order, the same order CreationActivity hands over.
		assertArrayEquals(new String[] { files[0].getPath(), files[1].getPath(), files[2].getPath() },
				intent.getStringArrayExtra("filepath"));
	}

	@Test
	public void viewerCountsSharesAndClosesOnAMissingPicture() {
		CreationViewActivity viewer = view(1);
		// Position plus one over the count: index 1 of 3 shows 2/3.
		assertEquals("2/3", count(viewer));
		// viewPager is static on CreationViewActivity, so it is the pager of the viewer just
		// built.
		CreationViewActivity.viewPager.setCurrentItem(2);
		assertEquals("3/3", count(viewer));

		viewer.findViewById(R.id.btn_sharefullgallery).performClick();
		// The started intent is a chooser; the share itself travels in its EXTRA_INTENT.
		Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		assertEquals("file://" + folder.listFiles()[2].getPath(),
				share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		assertEquals(MyConstant.strShareText, share.getStringExtra(Intent.EXTRA_TEXT));

		// Removes the shown picture from disk while the viewer is open, so the next share finds no
		// file.
		folder.listFiles()[2].delete();
		viewer.findViewById(R.id.btn_sharefullgallery).performClick();
		assertEquals(viewer.getString(R.string.error_img_not_found), ShadowToast.getTextOfLatestToast());
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void deleteAsksFirstRemovesThePictureAndNeverAskSkipsTheQuestion() {
		CreationViewActivity viewer = view(0);
		View delete = viewer.findViewById(R.id.btn_deletefullgallery);
		delete.performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, folder.listFiles().length);
		// The viewer stays at position 0, which now holds the old second picture, out of 2.
		assertEquals("1/2", count(viewer));

		delete.performClick();
		Dialog asked = ShadowDialog.getLatestDialog();
		((CheckBox) asked.findViewById(R.id.chk_deletecreation)).setChecked(true);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("1/1", count(viewer));

		delete.performClick();
		// No new dialog appeared: the latest is still the earlier one, so this delete ran without
		// asking.
		assertSame(asked, ShadowDialog.getLatestDialog());
		assertEquals(0, folder.listFiles().length);
		// Removing the last picture closes the viewer.
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void wallpaperAsksAndYesSetsTheShownPicture() {
		CreationViewActivity viewer = view(1);
		viewer.findViewById(R.id.btn_imagesetaswallpaper).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		WallpaperManager wallpaper = WallpaperManager.getInstance(viewer);
		// The three files differ in width, so equal widths show that the shown picture, index 1,
		// was set.
		assertEquals(BitmapFactory.decodeFile(folder.listFiles()[1].getPath()).getWidth(),
				shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
	}

	@Test
	public void backClosesTheViewerWithNoBanner() {
		CreationViewActivity viewer = view(0);
		// Runs pending main-thread work, so any banner setup has finished before its visibility is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, viewer.findViewById(R.id.banner_adView).getVisibility());
		viewer.findViewById(R.id.img_backfullgallery).performClick();
		assertTrue(viewer.isFinishing());
	}
}
