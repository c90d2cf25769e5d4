/*
 * Shared static strings: the package name, the folder name, the share text and the more-apps link.
 */
package com.dream.villa.pip.camera.appsoul;

public class MyConstant {
	public static final String appPackageName = "com.dream.villa.pip.camera";

	public static String appFolderName = "PIP Camera";
	
	/**
	 * Built once from appPackageName when the class loads.
	 */
	public static String strShareText = "Created via - https://play.google.com/store/apps/details?id="
			+ appPackageName;

	public static String MORE_APP_LINK = "https://play.google.com/store/apps/developer?id=Sample+Studio";
	
}
