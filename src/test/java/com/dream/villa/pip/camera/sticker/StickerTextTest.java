/*
 * Checks three sticker-text pieces apart from any app screen, each in a plain Activity. The drawer
 * adapter must give eight named categories, MyMatrix must survive a Parcel and Java serialization
 * with exact values, and the drawer item layout's text must get a typeface loaded from assets.
 */
package com.dream.villa.pip.camera.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.villa.pip.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {

	@Test
	public void listShowsTheEightCategoriesWithTheirNames() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		list.setAdapter(new NavigationDrawerListAdapter(activity));
		activity.setContentView(list);
		// Runs the pending layout so the list has child rows for getChildAt.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("Comic", ((TextView) list.getChildAt(2).findViewById(R.id.nav_list_text)).getText());
		// Row 7 is taken from the adapter directly, with no view to reuse, so the check doesn't
		// depend on how many rows fit on screen.
		assertEquals("Love", ((TextView) list.getAdapter().getView(7, null, list)
				.findViewById(R.id.nav_list_text)).getText());
	}

	@Test
	public void matrixKeepsItsValuesThroughParcelAndSerialization() throws Exception {
		MyMatrix matrix = new MyMatrix();
		// These values are far from the identity, so a round trip that lost them would show.
		matrix.setValues(new float[] { 2, 0.5f, 30, -1, 3, 40, 0, 0, 1 });
		float[] values = new float[9], back = new float[9];
		matrix.getValues(values);

		Parcel parcel = Parcel.obtain();
		matrix.writeToParcel(parcel, 0);
		// Rewinds to the start before reading back what was written.
		parcel.setDataPosition(0);
		MyMatrix.CREATOR.createFromParcel(parcel).getValues(back);
		// A delta of 0 means every float must come back exactly.
		assertArrayEquals(values, back, 0);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(matrix);
		out.close();
		((MyMatrix) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject())
				.getValues(back);
		assertArrayEquals(values, back, 0);
	}

	@Test
	public void inflatedTextHasTheAssetsTypeface() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView text = LayoutInflater.from(activity).inflate(R.layout.sticker_nav_list_item, null)
				.findViewById(R.id.nav_list_text);
		// Robolectric's legacy typeface shadow keeps the description the typeface was made from,
		// and its family name is the asset path.
		ShadowLegacyTypeface typeface = Shadow.extract(text.getTypeface());
		assertEquals("fonts/NeoGothisADFStd-Bold.otf", typeface.getFontDescription().getFamilyName());
	}
}
