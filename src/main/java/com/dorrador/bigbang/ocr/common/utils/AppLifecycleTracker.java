/*
 * Counts the app's created and started activities by updating the shared AppState.state counters
 * from the platform's activity lifecycle callbacks. Creation and destruction move createdCount;
 * start and stop move startedCount and then call ActivityStackState.updateState, so that call
 * always sees the new count. Pause, resume and state saving change nothing.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Iterator;

import com.dorrador.bigbang.ocr.EmptyHolder;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        AppState.state.createdCount++;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ActivityStackState activityStackState = AppState.state;
        // The listeners list is walked only when this decrement lands exactly on zero, that is
        // when the last created activity goes away; a count that goes below zero skips it.
        int remaining = activityStackState.createdCount - 1;
        activityStackState.createdCount = remaining;
        if (remaining == 0) {
            Iterator it = activityStackState.listeners.iterator();
            while (it.hasNext()) {
                ((EmptyHolder) it.next()).getClass();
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
        AppState.state.startedCount++;
        ActivityStackState.updateState();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        AppState.state.startedCount--;
        ActivityStackState.updateState();
    }
}
