// Stand-in for vivo's account SDK device facts (com.vivo.utils.DeviceInfo): initInfo keeps the application context;
// no eMMC id; system properties read through android.os.SystemProperties.
package com.vivo.utils;

import android.content.Context;

public final class DeviceInfo {
    private static Context appContext;

    private DeviceInfo() {
    }

    public static void initInfo(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The eMMC id: none here. */
    public static String getEmmcId() {
        return "";
    }

    /** The system property key, read through android.os.SystemProperties; def when it can't be read. */
    public static String getSystemProperty(String key, String def) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
