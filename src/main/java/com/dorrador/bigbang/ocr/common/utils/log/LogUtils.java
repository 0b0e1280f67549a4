/*
 * Gates and formats log output. isDebugBuild is true only on "eng" builds. isLogEnabled re-reads
 * the persist.sys.log.ctrl system property through a reflective SystemProperties.get handle
 * resolved once in the static block, and logDebug prints only when that check passes. The varargs
 * methods at the end all feed write, which parses an optional enable flag, a tag and message
 * parts, then prints at a fixed priority without consulting isLogEnabled. Config snapshots both
 * flags when the shared config is built during class initialization, after the static block has
 * set the handle.
 */
package com.dorrador.bigbang.ocr.common.utils.log;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class LogUtils {
    public static final String TAG = "Logit";
    public static final String tag = TAG;
    /**
     * Evaluated once at class load; userdebug and user builds give false.
     */
    public static final boolean isDebugBuild = TextUtils.equals(Build.TYPE, "eng");
    public static Method systemPropertiesGet = null;

    static {
        // If this lookup fails the handle stays null, and isLogEnabled then returns false even on
        // eng builds.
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

    public static boolean isLogEnabled() {
        try {
            if (systemPropertiesGet != null) {
                // Read on every call, defaulting to "no" when unset; logging is on for eng builds
                // or when the property is exactly "yes".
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

    /** Whether the app logs: read once, on first use. */
    public static final class Config {
        public static boolean debugMode = isDebugBuild;
        public boolean debugEnabled = isDebugBuild;
        /**
         * Computed once per instance, and the shared config is built during class initialization,
         * so later property changes do not reach it.
         */
        public boolean logEnabled = isLogEnabled();
    }

    public static final Config config = new Config();

    /**
     * Every logging call below takes its arguments in the callers' forms: (message),
     * (tag, message...), or (enabled, tag, message...). A leading false skips the line; a
     * Throwable among the parts is logged with its stack trace.
     */
    private static void write(int priority, Object... args) {
        if (args == null || args.length == 0) {
            return;
        }
        int start = 0;
        // For example, e("Net", "failed", ex) has no flag and three parts, so "Net" is the tag,
        // "failed" the message, and ex's stack trace follows on a new line.
        if (args[0] instanceof Boolean) {
            if (!(Boolean) args[0]) {
                return;
            }
            start = 1;
        }
        String logTag = TAG;
        // Two or more remaining parts make the first one the tag; d("ready") keeps "Logit", and so
        // does (true, "A"), since only one part is left after the flag.
        if (args.length - start >= 2) {
            logTag = String.valueOf(args[start]);
            start++;
        }
        StringBuilder message = new StringBuilder();
        Throwable throwable = null;
        for (int i = start; i < args.length; i++) {
            // Only the first Throwable becomes the stack trace; any later one is appended as text
            // through its toString.
            if (args[i] instanceof Throwable && throwable == null) {
                throwable = (Throwable) args[i];
                continue;
            }
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(args[i]);
        }
        if (throwable != null) {
            message.append('\n').append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, logTag, message.toString());
    }

    /**
     * Each alias below differs only in priority: INFO, DEBUG, WARN or ERROR.
     */
    public static void log(Object... args) { write(Log.INFO, args); }
    public static void a(Object... args) { write(Log.INFO, args); }
    public static void b(Object... args) { write(Log.INFO, args); }
    public static void c(Object... args) { write(Log.INFO, args); }
    public static void i(Object... args) { write(Log.INFO, args); }
    public static void k(Object... args) { write(Log.INFO, args); }
    public static void l(Object... args) { write(Log.INFO, args); }
    public static void info(Object... args) { write(Log.INFO, args); }
    public static void print(Object... args) { write(Log.INFO, args); }
    public static void printLog(Object... args) { write(Log.INFO, args); }
    public static void printInfo(Object... args) { write(Log.INFO, args); }
    public static void record(Object... args) { write(Log.INFO, args); }
    public static void logMessage(Object... args) { write(Log.INFO, args); }
    public static void logWithTag(Object... args) { write(Log.INFO, args); }
    public static void d(Object... args) { write(Log.DEBUG, args); }
    public static void debug(Object... args) { write(Log.DEBUG, args); }
    public static void w(Object... args) { write(Log.WARN, args); }
    public static void warn(Object... args) { write(Log.WARN, args); }
    public static void warning(Object... args) { write(Log.WARN, args); }
    public static void logWarn(Object... args) { write(Log.WARN, args); }
    public static void e(Object... args) { write(Log.ERROR, args); }
    public static void error(Object... args) { write(Log.ERROR, args); }
    public static void logError(Object... args) { write(Log.ERROR, args); }
    public static void printError(Object... args) { write(Log.ERROR, args); }
    public static void logThrowable(Object... args) { write(Log.ERROR, args); }
}
