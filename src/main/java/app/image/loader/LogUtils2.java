/*
 * Logs debug messages only when a system property or an eng build allows it. The static block
 * looks up the hidden SystemProperties.get method once by reflection, and isLogEnabled invokes it
 * on every call, so changing persist.sys.log.ctrl takes effect without a restart.
 */
package app.image.loader;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import vivo.util.VLog;

public final class LogUtils2 {
    /**
     * 是否为工程机
     */
    public static final boolean isEngBuild = TextUtils.equals(Build.TYPE, "eng");
    public static boolean logEnabled = false;
    public static Method getMethod = null;

    static {
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            getMethod = systemProperties.getDeclaredMethod("get", String.class, String.class);
        } catch (Exception exception) {
            VLog.e("Logit", "try to fetch get method fail", exception);
        }
    }

    public static void logDebug( String str, String msg) {
        if (isLogEnabled()) {
            VLog.d(str, msg);
        }
    }

    /**
     * 日志是否开启
     *
     * @return true 打开，false 关闭
     */
    public static boolean isLogEnabled() {
        try {
            if (getMethod != null) {
                // An unset property reads as "no"; only the exact value "yes" turns logging on.
                String value = (String) getMethod.invoke(null, "persist.sys.log.ctrl", "no");
                logEnabled = TextUtils.equals(value, "yes");
                return isEngBuild || logEnabled;
            }
        } catch (Exception e) {
            VLog.e("Logit", "invoke get method fail", e);
        }
        // If the reflective lookup failed or invoke throws, logging is off even on an eng build.
        return false;
    }
}
