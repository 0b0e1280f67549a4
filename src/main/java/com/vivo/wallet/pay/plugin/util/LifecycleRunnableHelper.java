/*
 * Defers work until the activity is resumed. runWhenResumed runs a task at once if the lifecycle
 * is RESUMED and otherwise queues it. The observer runs queued tasks in order on the next
 * ON_RESUME and then clears the list, while ON_DESTROY drops them unrun and unregisters.
 */
package com.vivo.wallet.pay.plugin.util;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vivo.wallet.pay.plugin.util.common.PLog;

import java.util.ArrayList;

public class LifecycleRunnableHelper {
    private static final String TAG = "LifecycleRunnableHelper";

    private Lifecycle lifecycle;
    /**
     * Created on the first deferral; null means nothing has been queued yet.
     */
    private ArrayList<Runnable> pendingRunnables;

    public LifecycleRunnableHelper(FragmentActivity activity) {
        this.lifecycle = activity.getLifecycle();
        this.lifecycle.addObserver(new RunnableLifecycleObserver(activity));
    }

    private void clearPendingRunnables() {
        if (pendingRunnables != null) {
            pendingRunnables.clear();
        }
    }

    /**
     * In the resumed state the runnable runs at once on the caller's thread, so it must not be
     * null there; null entries that were queued are skipped later.
     */
    public void runWhenResumed(Runnable runnable) {
        if (lifecycle == null) {
            PLog.i(TAG, "mLifecycle == null");
            return;
        }
        if (lifecycle.getCurrentState() == Lifecycle.State.RESUMED) {
            runnable.run();
        } else {
            if (pendingRunnables == null) {
                pendingRunnables = new ArrayList<>();
            }
            pendingRunnables.add(runnable);
        }
    }

    public class RunnableLifecycleObserver implements LifecycleObserver {
        private FragmentActivity activity;

        private RunnableLifecycleObserver(FragmentActivity activity) {
            this.activity = activity;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            PLog.d(TAG, "RunnableLifecycleObserver onResume");
            if (pendingRunnables != null && pendingRunnables.size() > 0) {
                for (Runnable runnable : pendingRunnables) {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                // Clearing after the loop means each queued task runs once, on the first resume
                // after it was queued.
                pendingRunnables.clear();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            PLog.d(TAG, "RunnableLifecycleObserver onDestroy");
            if (activity != null) {
                activity.getLifecycle().removeObserver(this);
            }
            clearPendingRunnables();
        }
    }
}
