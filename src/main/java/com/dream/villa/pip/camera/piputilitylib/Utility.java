/*
 * Sizes bitmaps from the heap still open to the app: maxSizeForDimension turns that into a side
 * length, and logFreeMemory reports the same figure.
 */
package com.dream.villa.pip.camera.piputilitylib;

import android.content.Context;
import android.util.Log;

public class Utility {
	private static final String TAG = Utility.class.getSimpleName();

	/**
	 * The heap that can still be had: the most the VM may take, less what it uses now.
	 */
	static long freeMemory() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
	}

	/**
	 * The largest side of a square ARGB_8888 bitmap, four bytes a pixel, such that count of them
	 * fit in half the free memory; at most limit.
	 */
	public static int maxSizeForDimension(Context context, int count, float limit) {
		// With 64 MiB free and count 2: 67108864 / 2 / 2 / 4 = 4194304 pixels, a side of 2048,
		// then capped at limit; a count of 0 gives infinity, so limit.
		double side = Math.sqrt(freeMemory() / 2.0 / count / 4.0);
		return (int) Math.min(side, limit);
	}

	public static void logFreeMemory(Context context) {
		Log.d(TAG, "free memory: " + freeMemory() / 1024 + " KB");
	}
}
