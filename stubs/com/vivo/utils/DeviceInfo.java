// Stand-in for vivo's account SDK device facts (com.vivo.utils.DeviceInfo): initInfo keeps the application context.
package com.vivo.utils;

import android.content.Context;

public final class DeviceInfo {
    private static Context appContext;

    private DeviceInfo() {
    }

    public static void initInfo(Context context) {
        appContext = context.getApplicationContext();
    }
}
