/*
 * Both public methods go through bounds, which reads only the image header and picks inSampleSize;
 * decodeFileSize reports the resulting size, and decodeFile decodes with the same options.
 */
package com.dream.villa.pip.camera.photoactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;

/**
 * Decodes images at the largest power-of-two reduction whose sides fit within maxSize.
 */
public class BitmapResizer {

	/**
	 * The size the image decodes at within maxSize, or null when the file is no image.
	 */
	public static Point decodeFileSize(File file, int maxSize) {
		BitmapFactory.Options options = bounds(file, maxSize);
		return options == null ? null : new Point(options.outWidth / options.inSampleSize,
				options.outHeight / options.inSampleSize);
	}

	/**
	 * The image decoded at the size decodeFileSize gives, or null when the file is no image.
	 */
	public static Bitmap decodeFile(File file, int maxSize) {
		BitmapFactory.Options options = bounds(file, maxSize);
		if (options == null) {
			return null;
		}
		// Keeps the chosen inSampleSize and clears only the flag, so this pass decodes pixels.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	private static BitmapFactory.Options bounds(File file, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		// A failed header read leaves the sizes at -1 or 0, which marks the file as no image.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		options.inSampleSize = 1;
		// Example: 4000x3000 with maxSize 600 tries 4000, 2000, 1000 wide, then 500x375 at 8 is
		// the first to fit, so 8.
		while (options.outWidth / options.inSampleSize > maxSize
				|| options.outHeight / options.inSampleSize > maxSize) {
			options.inSampleSize *= 2;
		}
		return options;
	}
}
