// Stand-in for the xiaojinzi Component router library (component-impl, not served here): main-thread helpers.
package com.xiaojinzi.component.support;

import android.os.Handler;
import android.os.Looper;

public class Utils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postActionToMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
