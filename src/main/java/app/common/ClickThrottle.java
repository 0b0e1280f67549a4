package app.common;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a repeated click from a new one: each check records the time, and answers true when
 * the previous click (of the same key) came less than the interval before.
 */
public final class ClickThrottle {
    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;
    private static final Map<String, Long> lastClickByKey = new HashMap<>();

    private ClickThrottle() {
    }

    public static synchronized boolean isWithinInterval(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < intervalMillis;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastClick(long intervalMillis) {
        return isWithinInterval(intervalMillis);
    }

    public static boolean isFastClicked(long intervalMillis) {
        return isWithinInterval(intervalMillis);
    }

    public static boolean isRapidClick() {
        return isWithinInterval(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isRecentRequest(long intervalMillis, String key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickByKey.get(key);
        lastClickByKey.put(key, now);
        return last != null && now - last < intervalMillis;
    }

    public static boolean isFastClick(long intervalMillis, String key) {
        return isRecentRequest(intervalMillis, key);
    }
}
