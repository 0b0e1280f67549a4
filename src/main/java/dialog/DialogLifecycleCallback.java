package dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Releases the dialog of its DialogLifecycle when the activity it was shown from is destroyed, so
 * that no listener it holds outlives that activity.
 */
public final class DialogLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    public final DialogLifecycle lifecycle;

    public DialogLifecycleCallback(DialogLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == lifecycle.dialog.getOwnerActivity()) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            lifecycle.release();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
