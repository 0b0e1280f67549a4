/*
 * Gates debug logging. Messages go out when the build type is eng or a persistent system property
 * equals yes; that property is read through a reflective SystemProperties.get that is resolved
 * once at class load.
 */
package app.device.identity;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import vivo.util.VLog;

public final class Logger {
    public static final boolean engBuild = TextUtils.equals(Build.TYPE, "eng");
    public static Method getMethod = null;

    static {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            getMethod = systemProperties.getDeclaredMethod("get", String.class, String.class);
        } catch (Exception e) {
            VLog.e("Logit", "try to fetch get method fail", e);
        }
    }

    public static boolean logEnabled = false;

    public static void print(String tag, String text) {
        if (isLogEnabled()) {
            VLog.d(tag, text);
        }
    }

    public static boolean isLogEnabled() {
        try {
            if (getMethod != null) {
                // The property is re-read on every call, so changing it takes effect without a
                // restart. If the reflective lookup failed, false is returned even on eng builds.
                logEnabled = TextUtils.equals((String) getMethod.invoke(null, "persist.sys" + ".log.ctrl", "no"), "yes");
                return engBuild || logEnabled;
            }
        } catch (Exception e) {
            VLog.e("Logit", "invoke get method fail", e);
        }
        return false;
    }
}
