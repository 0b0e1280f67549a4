/*
 * Logger that forwards messages and stack traces to android.util.Log under the tag EventBus,
 * translating java.util.logging levels to Android priorities.
 */
package app.log;

import app.log2.Logger;

import java.util.logging.Level;

public final class AndroidEventLogger implements Logger {

    /**
     * Computed once at class load by probing for android.util.Log.
     */
    public static final boolean hasAndroidLog = AndroidEventLogger._hasAndroidLogMethodCall();

    public AndroidEventLogger() {
        super();
    }

    private static boolean _hasAndroidLogMethodCall() {
        try {
            Class.forName("android.util.Log");
            return true;
        } catch(ClassNotFoundException unused_ex) {
            return false;
        }
    }

    @Override
    public void log(Level logLevel, String status) {
        // Level.OFF is skipped; its value is the highest, so it would otherwise map to ERROR.
        if(logLevel != Level.OFF) {
            android.util.Log.println(AndroidEventLogger.toAndroidLevel(logLevel), "EventBus", status);
        }
    }

    /**
     * Thresholds follow the standard level values: FINER 400 gives VERBOSE, FINE 500 and CONFIG
     * 700 give DEBUG, INFO 800 gives INFO, WARNING 900 gives WARN, SEVERE 1000 gives ERROR.
     */
    public static int toAndroidLevel(Level logLevel) {
        // 800 Level.INFO
        if(logLevel.intValue() < Level.INFO.intValue()) {
            // 500 Level.FINE
            return logLevel.intValue() < Level.FINE.intValue() ? android.util.Log.VERBOSE : android.util.Log.DEBUG;
        }

        // 900 Level.WARNING
        if(logLevel.intValue() < Level.WARNING.intValue()) {
            return android.util.Log.INFO;
        }

        // 1000 Level.SEVERE
        return logLevel.intValue() < Level.SEVERE.intValue() ? android.util.Log.WARN : android.util.Log.ERROR;
    }

    @Override
    public void log(Level logLevel, String loading, Throwable throwable1) {
        if(logLevel != Level.OFF) {
            android.util.Log.println(AndroidEventLogger.toAndroidLevel(logLevel), "EventBus", loading + '\n' + android.util.Log.getStackTraceString(throwable1));
        }
    }
}
