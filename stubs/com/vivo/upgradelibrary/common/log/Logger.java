// Stand-in for vivo's upgrade library logger (com.vivo.upgradelibrary.common.log.Logger): writes to android.util.Log.
package com.vivo.upgradelibrary.common.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
