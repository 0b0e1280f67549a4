// Stand-in for vivo's VCode tracking SDK (com.vivo.vcode.TrackerConfig): whether tracking is on, and the identifiers
// an app gives it, kept in memory. init sets up the tracker holder of the SDK code the tree carries.
package com.vivo.vcode;

import android.content.Context;

import com.vivo.vcode.impl.tracking.TrackerHolder;

public final class TrackerConfig {
    private static volatile boolean trackerEnabled;
    private static String identifierAppId;
    private static int identifierFlags;
    private static String[] customIdentifier;

    private TrackerConfig() {
    }

    /** callback: the app's callback for the SDK; this stand-in makes no calls to it. */
    public static void init(Context context, boolean isDebug, Object callback) {
        TrackerHolder.init(context.getApplicationContext());
    }

    public static void setTrackerEnable(boolean enable) {
        trackerEnabled = enable;
    }

    public static boolean isTrackerEnabled() {
        return trackerEnabled;
    }

    public static void setIdentifier(String appId, int flags) {
        identifierAppId = appId;
        identifierFlags = flags;
    }

    public static void setCustomIdentifier(String imei, String emmcId, String vaid, String oaid, String aaid,
                                           String udid, String guid, String androidId, String sn) {
        customIdentifier = new String[]{imei, emmcId, vaid, oaid, aaid, udid, guid, androidId, sn};
    }
}
