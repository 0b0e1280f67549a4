/*
 * Shows a Toast's own view by adding it straight to a WindowManager instead of calling show. With
 * overlay permission it uses an application-overlay window. Otherwise it needs this app's process
 * in the foreground and a live activity from ActivityStack, and without one it hands the toast to
 * SystemToast. release adds the view and posts a TaskRunnable after the toast duration; initialize
 * removes the view and clears all state.
 */
package com.dorrador.bigbang.ocr.common.utils;

import app.session.ActivityStack;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContextWrapper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import app.task.TaskRunnable;

public final class WindowToast extends AbstractDataHolder {
    public WindowManager.LayoutParams params;
    public View view;
    public WindowManager windowManager;

    public WindowToast(Object data, int type) {
        super(data, type);
    }

    @Override
    public final void initialize() {
        // Removal errors, such as a view that is not attached, are swallowed so the fields below
        // are always cleared; with data null, a later release returns at once.
        try {
            WindowManager windowManager = this.windowManager;
            if (windowManager != null) {
                windowManager.removeViewImmediate(this.view);
            }
        } catch (Exception unused) {
        }
        this.view = null;
        this.windowManager = null;
        this.data = null;
    }

    @Override
    public final void release() {
        ContextWrapper contextWrapper = null;
        // Nothing is shown without a toast or when the toast has no view.
        if (((Toast) this.data) == null) {
            return;
        }
        this.view = ((Toast) this.data).getView();
        if (this.view == null) {
            return;
        }
        // Type 2038 is the application-overlay window type, which the overlay permission allows;
        // the window manager comes from the application context.
        if (Settings.canDrawOverlays(AppUtils2.appContext)) {
            this.windowManager = (WindowManager) AppUtils2.appContext.getSystemService("window");
            this.params.type = 2038;
        } else {
            ActivityManager activityManager = (ActivityManager) AppUtils2.appContext.getSystemService("activity");
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null && runningAppProcesses.size() != 0) {
                    Iterator<ActivityManager.RunningAppProcessInfo> processIterator = runningAppProcesses.iterator();
                    while (processIterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo processInfo = processIterator.next();
                        // Importance 100 is the foreground level; only then is the first activity
                        // that is neither finishing nor destroyed taken from ActivityStack.
                        if (processInfo.importance == 100 && processInfo.processName.equals(AppUtils2.appContext.getPackageName())) {
                            Iterator activityIterator = ActivityStack.instance.getActivities().iterator();
                            while (activityIterator.hasNext()) {
                                Activity candidate = (Activity) activityIterator.next();
                                if (candidate != null && !candidate.isFinishing() && !candidate.isDestroyed()) {
                                    contextWrapper = candidate;
                                    break;
                                }
                            }
                            // The search ends at this app's process whether or not an activity was
                            // found.
                            break;
                        }
                    }
                }
            }
            // Fall back to the application context when no live foreground activity was found
            if (contextWrapper == null) {
                contextWrapper = AppUtils2.app;
            }
            // Any non-Activity context, including the fallback, sends the toast through
            // SystemToast with the same 2000 or 3500 ms timing.
            if (!(contextWrapper instanceof Activity)) {
                new SystemToast((Toast) this.data, 0).release();
                return;
            }
            Activity activity = (Activity) contextWrapper;
            if (activity.isFinishing() || activity.isDestroyed()) {
                activity.toString();
                new SystemToast((Toast) this.data, 0).release();
                return;
            } else {
                this.windowManager = activity.getWindowManager();
                // Type 99 is the last application window type, and the view is placed through the
                // chosen activity's window manager.
                this.params.type = 99;
            }
        }
        // Wrap-content size (-2) and a translucent pixel format (-3).
        this.params.height = -2;
        this.params.width = -2;
        this.params.format = -3;
        this.params.windowAnimations = android.R.style.Animation_Toast;
        this.params.setTitle("ToastWithoutNotification");
        // 152 combines not-focusable, not-touchable and keep-screen-on, so the toast takes no
        // input from the app beneath.
        this.params.flags = 152;
        this.params.packageName = AppUtils2.appContext.getPackageName();
        int gravity = ((Toast) this.data).getGravity();
        this.params.gravity = gravity;
        // Fill gravity on an axis gives that axis a weight of 1 so the window stretches across it.
        if ((gravity & 7) == 7) {
            this.params.horizontalWeight = 1.0f;
        }
        if ((gravity & 112) == 112) {
            this.params.verticalWeight = 1.0f;
        }
        this.params.x = ((Toast) this.data).getXOffset();
        this.params.y = ((Toast) this.data).getYOffset();
        this.params.horizontalMargin = ((Toast) this.data).getHorizontalMargin();
        this.params.verticalMargin = ((Toast) this.data).getVerticalMargin();
        // A failed addView is swallowed; the delayed task is still posted.
        try {
            if (this.windowManager != null) {
                this.windowManager.addView(this.view, this.params);
            }
        } catch (Exception unused) {
        }
        // Duration 0 (short) waits 2000 ms; any other duration waits 3500 ms.
        ThreadUtils.postDelayed(new TaskRunnable(this, 16), ((Toast) this.data).getDuration() == 0 ? 2000L : 3500L);
    }

    // Of AbstractDataHolder's roles only the toast one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    @Override
    public final android.content.Context getContext() {
        // Uses the view's context while a view is held; before release or after initialize it
        // falls back to the application context.
        return this.view != null ? this.view.getContext() : AppUtils2.appContext;
    }

    @Override
    public final long getLength() {
        return 0L;
    }

    @Override
    public final java.io.InputStream openStream() {
        return new java.io.ByteArrayInputStream(new byte[0]);
    }

    @Override
    public final byte[] readBytes(int i, long j) {
        return new byte[0];
    }

    @Override
    public final void sendMessage(int i, String... strArr) {
    }

    @Override
    public final boolean isSupported(String str) {
        return false;
    }

    @Override
    public final void upload(String str, String str2, String str3, int i, int i2, String... strArr) {
    }

    @Override
    public final keyframe.AnimationValue createValue() {
        return null;
    }
}
