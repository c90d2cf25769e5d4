/*
 * Reuses PromotedAppsTest's launch and polling helpers and stops its server once the class has
 * run, so it starts the app the same way those tests do. The screen is drawn with native graphics
 * at a fixed 360x640 dp, xhdpi, which is 720x1280 pixels.
 */
package com.dream.villa.pip.camera.appsoul;

import static com.dream.villa.pip.camera.appsoul.PromotedAppsTest.launchWithApps;
import static com.dream.villa.pip.camera.appsoul.PromotedAppsTest.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.villa.pip.camera.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command, not a test: starts the stand-in ad server, launches the manifest's
 * launcher activity, waits for the promoted apps, prints the home screen's views and writes its
 * picture to target/home.png. Run alone: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		View screen = launchWithApps().getWindow().getDecorView();
		// the icons come from the server through Glide, after the list
		ImageView icon = screen.findViewById(R.id.ads_icon);
		// The first grid icon's drawable arrives last, so once it is set the printed tree and the
		// picture show loaded icons.
		waitFor(() -> icon.getDrawable() != null);
		print(screen, "");
		// Sized to the decor view after layout, then filled by drawing the whole tree into it.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/home.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + png.getAbsolutePath());
	}

	static void print(View view, String indent) {
		// A view without an id has -1, which prints as a dash.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + text
				+ (view.isShown() ? "" : " (hidden)"));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Each level goes two spaces deeper, giving an indented tree.
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	@AfterClass
	public static void stopServer() {
		PromotedAppsTest.stopServer();
	}
}
