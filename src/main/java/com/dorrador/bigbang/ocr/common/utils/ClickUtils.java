package com.dorrador.bigbang.ocr.common.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * True for a click that follows the previous one (of the same key) within the interval, 500 ms
 * unless given.
 */
public final class ClickUtils {
    private static final long INTERVAL = 500L;
    private static long lastClickTime;
    private static final Map<String, Long> lastClickByKey = new HashMap<>();

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < intervalMillis;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastClick() {
        return isFastClick(INTERVAL);
    }

    public static synchronized boolean isFastClick(long intervalMillis, String key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickByKey.get(key);
        lastClickByKey.put(key, now);
        return last != null && now - last < intervalMillis;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(INTERVAL);
    }

    public static boolean isFastDoubleClick(long intervalMillis) {
        return isFastClick(intervalMillis);
    }

    public static boolean isDoubleClick() {
        return isFastClick(INTERVAL);
    }
}
