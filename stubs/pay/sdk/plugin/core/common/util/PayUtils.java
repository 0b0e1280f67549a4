// Stand-in for the vivo pay SDK's pay.sdk.plugin.core.common.util.PayUtils (not served by any registry): log tags,
// a click throttle, activity checks; events are kept in memory only. No WeChat app id is configured.
package pay.sdk.plugin.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PayUtils {
    public static Context sAppContext;
    public static String androidId = "";
    public static String userTag = "";
    public static String wxAppId = "";

    private static final long FAST_CLICK_MS = 500L;
    private static long lastClickTime;
    private static final List<Map<String, String>> EVENTS = new ArrayList<>();

    private PayUtils() {
    }

    public static String buildTag(String tag) {
        return "VivoPay_" + tag;
    }

    /** The cashier type the SDK reports, as the text of its number. */
    public static String getCashierType(int cashierType) {
        return String.valueOf(cashierType);
    }

    /** Kept in memory only; data is the caller's payment data, unused here. */
    public static void reportEvent(String eventId, HashMap<String, String> params, Object data) {
        HashMap<String, String> event = new HashMap<>();
        if (params != null) {
            event.putAll(params);
        }
        event.put("event_id", eventId);
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
    }

    public static List<Map<String, String>> getReportedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    /** True for a second call within 500 ms of the previous one. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
