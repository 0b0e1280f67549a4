package com.dorrador.bigbang.ocr.common.utils.log;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * isDebugBuild is true only for the "eng" build type.
 */
public abstract class LogUtils {
    private static String TAG = "Logit";
    public static final boolean isDebugBuild = TextUtils.equals(Build.TYPE, "eng");
    public static Method systemPropertiesGet = null;

    static {
        try {
            systemPropertiesGet = Class.forName("android.os.SystemProperties")
                .getDeclaredMethod("get", String.class, String.class);
        } catch (Exception e) {
            vivo.util.VLog.e(TAG, "try to fetch get method fail", e);
        }
    }

    public static void logDebug(String tag, String message) {
        if (isLogEnabled()) {
            vivo.util.VLog.d(tag, message);
        }
    }

    /**
     * Reads the property on every call. Logging is enabled on eng builds or when
     * persist.sys.log.ctrl is "yes", which defaults to "no".
     */
    public static boolean isLogEnabled() {
        try {
            if (systemPropertiesGet != null) {
                String logCtrl = (String) systemPropertiesGet.invoke(
                    null, "persist.sys.log.ctrl", "no");
                return isDebugBuild || TextUtils.equals(logCtrl, "yes");
            }
        } catch (Exception e) {
            vivo.util.VLog.e(TAG, "invoke get method fail", e);
        }
        return false;
    }

    public static void logAppletIconError(Exception obj) {
        vivo.util.VLog.e("AppUtils", "process applet  icon fail ", obj);
    }
}
