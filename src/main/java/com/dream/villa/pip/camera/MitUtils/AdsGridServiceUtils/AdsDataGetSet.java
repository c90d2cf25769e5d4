/*
 * Holds one promoted app's package, display name and icon address, built once from the server's
 * JSON by MitGridAds.loadList and read by the grid adapter and the tap handler.
 */
package com.dream.villa.pip.camera.MitUtils.AdsGridServiceUtils;

/**
 * One promoted app as the ad server lists it.
 */
public class AdsDataGetSet {
	private String package_name;
	private String app_name;
	private String app_icon;

	public AdsDataGetSet(String package_name, String app_name, String app_icon) {
		this.package_name = package_name;
		this.app_name = app_name;
		this.app_icon = app_icon;
	}

	public String getPackage_name() {
		return package_name;
	}

	public String getApp_name() {
		return app_name;
	}

	public String getApp_icon() {
		return app_icon;
	}
}
