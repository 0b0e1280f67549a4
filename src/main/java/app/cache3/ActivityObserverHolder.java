/*
 * Builds the single shared INSTANCE during class initialization and, in the same step, calls
 * RuleUtil.genTag with the "ActivityObserver" label; the class holds no instance state.
 */
package app.cache3;

import com.vivo.vcodecommon.RuleUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityObserverHolder {
    public static final ActivityObserverHolder INSTANCE;

    static {
        ActivityObserverHolder holder = new ActivityObserverHolder();
        new AtomicInteger();
        new ConcurrentHashMap<>();
        INSTANCE = holder;
        RuleUtil.genTag("ActivityObserver");
    }
}
