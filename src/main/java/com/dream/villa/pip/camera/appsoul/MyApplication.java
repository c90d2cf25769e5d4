/*
 * The static instance is set in onCreate and is null before that, so getInstance callers must run
 * after the application has started.
 */
package com.dream.villa.pip.camera.appsoul;

import android.app.Application;

/**
 * Keeps the application's context for callers that have none, such as ConnectivityReceiver.
 */
public class MyApplication extends Application {
	private static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}
}
