/*
 * Cleans up a GridManager's shared state when an activity is destroyed. The manager keeps one
 * callback object per activity in its cache map, keyed by the activity's identity hash, and each
 * callback holds the views bound to that activity. On destruction the callback is unregistered and
 * removed, and each of its views is dropped from the manager's secondary and extra maps and its
 * items list. Once the extra map is empty, every collection, every callback's view set and the
 * static instance are released.
 */
package grid;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.torviria.core.utils.TorviRiaLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class GridActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    public final GridManager manager;
    /**
     * Backed by a WeakHashMap, so a tracked view that is otherwise unreachable can be collected
     * without being removed here.
     */
    public final Set views = Collections.newSetFromMap(new WeakHashMap());

    public GridActivityLifecycle(GridManager manager) {
        this.manager = manager;
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        TorviRiaLog.logDebugTagged("WeakActivityLifecycleCallbacks", "onActivityCreated activity=" + activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        TorviRiaLog.logDebugTagged("WeakActivityLifecycleCallbacks", "onActivityDestroyed activity=" + activity);
        GridManager gridManager = this.manager;
        // The cache is looked up and removed by this identity hash, boxed to Integer.
        int activityId = System.identityHashCode(activity);
        TorviRiaLog.logDebugTagged("GridManager", "unbindActivity activity=" + activity + ",activityId=" + activityId);
        ConcurrentHashMap activityCallbacks = (ConcurrentHashMap) gridManager.cache;
        GridActivityLifecycle callbacks = (GridActivityLifecycle) activityCallbacks.get(activityId);
        // Activity.unregisterActivityLifecycleCallbacks exists only from Android 10 (API 29), so
        // older releases skip it but still drop the cache entry below.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.unregisterActivityLifecycleCallbacks(callbacks);
        }
        activityCallbacks.remove(Integer.valueOf(activityId));
        for (Object obj : this.views) {
            View view = (View) obj;
            if (view != null) {
                ((ConcurrentHashMap) this.manager.secondary).remove(view);
                ArrayList extraList = (ArrayList) this.manager.items;
                ConcurrentHashMap extra = (ConcurrentHashMap) this.manager.extra;
                // The items list holds the view's extra-map value, so that value is removed before
                // the extra entry is deleted. In the other order the lookup would return null and
                // leave the item in the list.
                extraList.remove(extra.get(view));
                extra.remove(view);
                // The view is also removed from the set of the callbacks found for its own
                // context.
                GridActivityLifecycle viewCallbacks = this.manager.getCallbacksFor(view.getContext());
                if (viewCallbacks != null) {
                    viewCallbacks.views.remove(view);
                }
            }
        }
        // Release all grid state once no view is tracked anymore
        if (((ConcurrentHashMap) this.manager.extra).isEmpty()) {
            GridManager releasing = this.manager;
            synchronized ((ConcurrentHashMap) releasing.secondary) {
                ((ConcurrentHashMap) releasing.secondary).clear();
            }
            synchronized ((ConcurrentHashMap) releasing.extra) {
                ((ConcurrentHashMap) releasing.extra).clear();
            }
            synchronized ((ArrayList) releasing.items) {
                ((ArrayList) releasing.items).clear();
            }
            ConcurrentHashMap allCallbacks = (ConcurrentHashMap) releasing.cache;
            // Iterates over a copy so entries can be removed from the live map during the loop;
            // the clear afterwards drops anything added meanwhile.
            for (Object obj : new ConcurrentHashMap(allCallbacks).entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                Integer key = (Integer) entry.getKey();
                GridActivityLifecycle value = (GridActivityLifecycle) entry.getValue();
                if (value != null) {
                    value.views.clear();
                }
                allCallbacks.remove(key);
            }
            allCallbacks.clear();
            releasing.primary = null;
            // Dropping the latest container (and with it its view and context) and the static
            // instance lets the manager and its context be collected.
            GridManager.instance = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
