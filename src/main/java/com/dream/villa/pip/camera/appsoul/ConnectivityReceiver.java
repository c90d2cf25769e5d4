/*
 * Works only once MyApplication.onCreate has run, since it builds a detector on the stored
 * instance.
 */
package com.dream.villa.pip.camera.appsoul;

/**
 * Answers static network questions from the application's context.
 */
public class ConnectivityReceiver {

	public static boolean isConnected() {
		return new ConnectionDetector(MyApplication.getInstance()).isConnectingToInternet();
	}
}
