/*
 * Public, non-final static strings that hold store-page addresses for sharing the app, rating it
 * and listing more apps.
 */
package com.dream.villa.pip.camera.pipcameralib;

public class AppsoulCont {
    public static String SHARE_APPS_LINK ="https://play.google.com/store/apps/details?id=com.example.pipapp&hl=en";
    public static String RATING_APPS_LINK ="https://play.google.com/store/apps/details?id=com.example.pipapp&hl=en";
    public static String MORE_APPS_LINK ="https://play.google.com/store/apps/developer?id=Example+Developer";

}
