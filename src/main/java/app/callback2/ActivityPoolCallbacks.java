/*
 * Keeps a bounded pool of web activities by listening to application-wide activity lifecycle
 * events. Creating a BaseWebActivity appends it to the shared pool.activities list, and destroying
 * one removes it, so the list stays in creation order with the oldest at index 0. Only the created
 * and destroyed callbacks do any work.
 */
package app.callback2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

import app.log2.Logger;

import java.util.ArrayList;

/**
 * Tracks live BaseWebActivity instances in pool.activities in creation order; other activity types
 * are ignored.
 */
public final class ActivityPoolCallbacks implements Application.ActivityLifecycleCallbacks {
    public final WebViewActivityPools pool;

    public ActivityPoolCallbacks(WebViewActivityPools pool) {
        this.pool = pool;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity instanceof BaseWebActivity) {
            WebViewActivityPools taskCallback = this.pool;
            ((ArrayList) taskCallback.activities).add((BaseWebActivity) activity);
            StringBuilder sb = new StringBuilder("activity add  ");
            sb.append(activity.toString());
            Logger.debug("WebViewActivityPools", sb.toString());
            // Keep at most three web activities alive, finishing the oldest
            if (((ArrayList) taskCallback.activities).size() > 3) {
                ((BaseWebActivity) ((ArrayList) taskCallback.activities).get(0)).finish();
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity instanceof BaseWebActivity) {
            // Removal here is what shrinks the pool: the fourth creation finishes the entry at
            // index 0, and the list drops back to three entries only when that activity's destroy
            // callback arrives.
            StringBuilder sb = new StringBuilder("onActivityDestroyed  activity ");
            sb.append(activity);
            Logger.debug("WebViewActivityPools", sb.toString());
            ((ArrayList) this.pool.activities).remove(activity);
            if (!activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
