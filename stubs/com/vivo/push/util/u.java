// Stand-in for vivo push's logger (com.vivo.push.util.u, an obfuscated name the caller uses): a(tag, msg) writes at
// debug level to android.util.Log.
package com.vivo.push.util;

import android.util.Log;

public final class u {
    private u() {
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
