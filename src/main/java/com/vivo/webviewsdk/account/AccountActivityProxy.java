/*
 * Lets code that expects a plain Activity stand in for a BaseWebActivity: system-service lookups
 * and activity starts go to that activity while it is alive. A weak reference holds the activity,
 * so the proxy does not keep it from being collected.
 */
package com.vivo.webviewsdk.account;

import android.app.Activity;
import android.content.Intent;

import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

import java.lang.ref.WeakReference;

public class AccountActivityProxy extends Activity {
    public final WeakReference activityRef;

    public AccountActivityProxy(BaseWebActivity activity) {
        // The activity becomes the base context before the reference is stored, so inherited
        // Context calls work from construction on.
        attachBaseContext(activity);
        this.activityRef = new WeakReference(activity);
    }

    @Override // android.app.Activity, android.view.ContextThemeWrapper, android.content.Context
    public final Object getSystemService(String name) {
        WeakReference weakReference = this.activityRef;
        if (weakReference == null) {
            return super.getSystemService(name);
        }
        Activity activity = (Activity) weakReference.get();
        // If the activity was collected, is finishing or is destroyed, the lookup goes to the
        // inherited base context instead.
        return (activity == null || activity.isFinishing() || activity.isDestroyed()) ? super.getSystemService(name) : activity.getSystemService(name);
    }

    @Override // android.app.Activity, android.content.Context, android.content.ContextWrapper
    public final void startActivity(Intent intent) {
        Activity activity;
        WeakReference weakReference = this.activityRef;
        // Unlike getSystemService there is no fallback here; when the activity is gone, finishing
        // or destroyed, the intent is silently dropped.
        if (weakReference == null || (activity = (Activity) weakReference.get()) == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.startActivity(intent);
    }
}
