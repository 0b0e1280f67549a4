package com.dorrador.bigbang.ocr.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide activity state (AppState.state): how many activities are created and started,
 * and listeners told when the last created one is gone. Registered as lifecycle callbacks, an
 * instance keeps AppStateHolder.INSTANCE.activities to the activities alive, oldest first.
 */
public final class ActivityStackState implements Application.ActivityLifecycleCallbacks {
    public int startedCount;
    public int createdCount;
    public final List<Object> listeners = new ArrayList<>();
    /** True while at least one activity is started, i.e. the app is in the foreground. */
    public boolean foreground;

    /** Brings foreground in line with the started count after it changes. */
    public static void updateState() {
        ActivityStackState state = AppState.state;
        state.foreground = state.startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppStateHolder.INSTANCE.activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppStateHolder.INSTANCE.activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
