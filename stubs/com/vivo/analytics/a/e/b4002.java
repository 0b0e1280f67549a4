// Stand-in for vivo's analytics SDK logger (com.vivo.analytics.a.e.b4002, an obfuscated name the caller uses): a logs
// at debug level, b at error level, to android.util.Log.
package com.vivo.analytics.a.e;

import android.util.Log;

public final class b4002 {
    private b4002() {
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
