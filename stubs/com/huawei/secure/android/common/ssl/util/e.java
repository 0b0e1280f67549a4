// Stand-in for Huawei's secure SSL kit logger (com.huawei.secure.android.common.ssl.util.e, an obfuscated name the
// caller uses): a(tag, msg) logs at info level to android.util.Log.
package com.huawei.secure.android.common.ssl.util;

import android.util.Log;

public class e {
    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }
}
