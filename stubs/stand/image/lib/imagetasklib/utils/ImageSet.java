// Replacement for the outside image-task library's ImageSet: only the call the app makes.
package stand.image.lib.imagetasklib.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Replacement: the app calls only the wallpaper task, "3", which sets the bitmap as the device's
 * wallpaper.
 */
public class ImageSet {
	private Context context;

	public ImageSet(Context context, String folderName, String shareText) {
		this.context = context;
	}

	public void imageSetTask(Bitmap bitmap, String task) throws IOException {
		if ("3".equals(task)) {
			WallpaperManager.getInstance(context).setBitmap(bitmap);
		}
	}
}
