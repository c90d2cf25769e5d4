/*
 * Tests the path from a gallery pick or a camera capture on the home screen into PipActivity, the
 * editor, and then the editor's frame list and save. NATIVE graphics mode gives real bitmaps, so
 * the tests can read pixels back. photo writes a known test image. pick grants storage, taps PIP,
 * returns the chosen Uri as the picker's result, and hands back the editor intent the app starts.
 * open builds PipActivity from that intent.
 */
package com.dream.villa.pip.camera.pipcameralib;

import static com.dream.villa.pip.camera.appsoul.MainActivityTest.STORAGE;
import static com.dream.villa.pip.camera.appsoul.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.dream.villa.pip.camera.MediaProviderStandIn;
import com.dream.villa.pip.camera.R;
import com.dream.villa.pip.camera.appsoul.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipActivityTest {

	/** A 600 x 600 blue photo with a red square of 150 at its top left. */
	static File photo(File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		Canvas canvas = new Canvas(bitmap);
		// Only 0 to 150 on both axes is painted red and the rest stays blue, so a pixel's colour
		// shows which part of the photo it came from.
		canvas.clipRect(0, 0, 150, 150);
		canvas.drawColor(Color.RED);
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the pixels read back are exactly red or blue.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** PIP on the home screen, granted, and the picker's answer: the editor the app starts. */
	static Intent pick(Uri picked) {
		// Storage is granted in advance, so the PIP tap goes straight to the picker without a
		// permission request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		MainActivity activity = launch();
		activity.findViewById(R.id.btn_pip).performClick();
		ShadowActivity shadow = shadowOf(activity);
		// Answers the picker with RESULT_OK and the chosen Uri as its data.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(picked));
		Intent editor = shadow.getNextStartedActivity();
		assertEquals(PipActivity.class.getName(), editor.getComponent().getClassName());
		return editor;
	}

	static PipActivity open(Intent editor) {
		return Robolectric.buildActivity(PipActivity.class, editor).setup().get();
	}

	@Test
	public void galleryPicksOpenTheEditorOnThePhoto() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		File first = photo(new File(storage, "first.png"));
		// A file Uri yields its own path as selectedImagePath.
		assertEquals(first.getPath(), pick(Uri.fromFile(first)).getStringExtra("selectedImagePath"));

		File second = photo(new File(storage, "second.png"));
		// The app must turn this content Uri into the registered file's path.
		MediaProviderStandIn.register(second.getPath());
		Intent editor = pick(Uri.parse("content://media/external/images/media/7"));
		assertEquals(second.getPath(), editor.getStringExtra("selectedImagePath"));
		Bitmap picture = open(editor).picture;
		assertEquals(600, picture.getWidth());
		// A width of 600 and red at (10, 10) show that the whole photo was loaded with its top
		// left in place.
		assertEquals(Color.RED, picture.getPixel(10, 10));
	}

	@Test
	public void cameraPhotoOpensTheEditor() throws Exception {
		// Camera and storage are both granted, so startCameraCheck starts the capture at once.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		MainActivity activity = launch();
		activity.startCameraCheck();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes the photo where the capture intent asked, as the camera would.
		photo(new File(output.getPath()));
		// The result carries no data, so the app must find the photo at its own output path.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(output.getPath(), editor.getStringExtra("selectedImagePath"));
		assertEquals(600, open(editor).picture.getHeight());

		// A mirror capture that decodes goes on as well, here in the mode the PIP capture left.
		activity.takePhoto(activity.TAKE_PICTURE_MIRROR);
		// The same output path comes back, so the mirror capture reuses the file.
		camera = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals(output.getPath(),
				shadowOf(activity).getNextStartedActivity().getStringExtra("selectedImagePath"));
	}

	@Test
	public void anotherFrameRecomposesAndSaveWritesThePicture() throws Exception {
		File file = photo(new File(Environment.getExternalStorageDirectory(), "photo.png"));
		PipActivity pip = open(pick(Uri.fromFile(file)));
		RecyclerView frames = pip.findViewById(R.id.pip_recycler);
		Bitmap first = pip.picture;
		// Choosing frame 1 moves the selection and rebuilds the picture; idle runs any work the
		// click posted.
		frames.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(frames.getChildAt(1).isSelected());
		assertFalse(frames.getChildAt(0).isSelected());
		// first holds the picture from before the change, and the new picture must differ from it.
		assertFalse(first.sameAs(pip.picture));

		// Switches back to frame 0, the frame whose mask the pixel checks below assume.
		frames.getChildAt(0).performClick();
		pip.findViewById(R.id.pip_save).performClick();
		File[] saved = new File(Environment.getExternalStorageDirectory(),
				pip.getString(R.string.directory)).listFiles();
		// The save must have written exactly one picture into the folder named by
		// R.string.directory.
		assertEquals(1, saved.length);
		// Frame 0's oval mask, at (223, 222), holds the photo scaled to 200 x 240, its red square
		// at the top left, where the photo itself is blue; the mask's corner shows the photo.
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		// The red square is 150/600 of the photo, so 50 x 60 of the scaled 200 x 240. (45, 55)
		// from the mask's origin lies inside the red, while (5, 5) lies outside the oval.
		// Thresholds of 200 and 60 allow for JPEG loss.
		int inside = jpeg.getPixel(223 + 45, 222 + 55), corner = jpeg.getPixel(223 + 5, 222 + 5);
		assertTrue(Integer.toHexString(inside), Color.red(inside) > 200 && Color.blue(inside) < 60);
		assertTrue(Integer.toHexString(corner), Color.red(corner) < 60 && Color.blue(corner) > 200);
	}
}
