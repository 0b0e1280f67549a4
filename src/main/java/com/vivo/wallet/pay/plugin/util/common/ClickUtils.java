package com.vivo.wallet.pay.plugin.util.common;

import android.os.SystemClock;

/**
 * Guards against a second click within a short interval, on any view or on the same view id.
 */
public class ClickUtils {
    private static final long INTERVAL = 500L;
    private static long sLastClickTime;
    private static int sLastClickId;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < INTERVAL;
        sLastClickTime = now;
        return fast;
    }

    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == sLastClickId && now - sLastClickTime < INTERVAL;
        sLastClickId = viewId;
        sLastClickTime = now;
        return fast;
    }
}
