package com.dorrador.bigbang.ocr.common.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** True for a click that follows the previous one (of the same key) within half a second. */
public final class ClickUtils2 {
    private static final long INTERVAL = 500L;
    private static long lastClickTime;
    private static final Map<String, Long> lastClickByKey = new HashMap<>();

    private ClickUtils2() {
    }

    public static synchronized boolean isFastClick() {
        return isFastClick(INTERVAL);
    }

    /** Like isFastClick() with the caller's interval in milliseconds. */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < intervalMs;
        lastClickTime = now;
        return fast;
    }

    public static synchronized boolean isFastClick(String key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickByKey.get(key);
        lastClickByKey.put(key, now);
        return last != null && now - last < INTERVAL;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick("isFastDoubleClick"); // its own last click, apart from isFastClick(long)'s
    }

    public static boolean isFastDoubleClick(String key) {
        return isFastClick(key);
    }
}
