/*
 * Keeps a process-wide list of open BaseWebActivity instances and caps how many stay alive. The
 * lifecycle tracker adds each web activity when it is created and removes it when it is destroyed.
 * Once more than three are held, the oldest one is finished. getInstance creates the single pool
 * lazily, using double-checked locking on the volatile field.
 */
package app.webview.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.device.identity.Logger;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityPool {
    /**
     * Entries are in creation order, so index 0 is always the oldest web activity.
     */
    public List<BaseWebActivity> activities = new ArrayList<>();
    public ActivityLifecycleTracker lifecycleCallbacks = new ActivityLifecycleTracker();
    public static volatile ActivityPool instance;

    public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            if (activity instanceof BaseWebActivity) {
                activities.add((BaseWebActivity) activity);
                Logger.print("WebViewActivityPools", "activity add  " + activity.toString());
                // When a fourth activity arrives the size is 4 and the first one is finished, but
                // it stays in the list until its onActivityDestroyed removes it.
                if (activities.size() > 3) {
                    activities.get(0).finish();
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof BaseWebActivity) {
                Logger.print("WebViewActivityPools", "onActivityDestroyed  activity " + activity);
                // Removal matches by equals, and removing an activity that is not in the list
                // leaves the list unchanged.
                activities.remove(activity);
                if (!activity.isDestroyed()) {
                    activity.finish();
                }
            }
        }
    }

    public static ActivityPool getInstance() {
        // The outer check skips the lock once the pool exists. The inner check stops two racing
        // threads from both creating a pool, and volatile makes the new object visible to other
        // threads.
        if (instance == null) {
            synchronized (ActivityPool.class) {
                if (instance == null) {
                    instance = new ActivityPool();
                }
            }
        }
        return instance;
    }
}
