/*
 * Changes an activity window's status bar: its background color, one system UI visibility bit, a
 * full-screen layout, and the size of a view placed under the bar. setStatusBarBgColor and
 * setStatusBarFullScreen reach Window.setStatusBarColor through reflection. setStatusBarColor
 * calls it directly and then hands the window to setStatusBarTextColor.
 */
package com.vivo.wallet.pay.plugin.util.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.reflect.Method;

public class StatusBarHelper {
    private static final String TAG = "StatusBarHelper";

    /**
     * Any exception, including one from a null activity, is swallowed without a log, and flags
     * added before the failing step stay on the window.
     */
    public static void setStatusBarBgColor(Activity activity, int themeColor) {
        try {
            activity.getWindow().addFlags(33554432);
            Method declaredMethod = Window.class.getDeclaredMethod("setStatusBarColor", Integer.TYPE);
            declaredMethod.setAccessible(true);
            activity.getWindow().addFlags(Integer.MIN_VALUE);
            declaredMethod.invoke(activity.getWindow(), Integer.valueOf(themeColor));
        } catch (Exception unused) {
        }
    }

    /**
     * The context must be an Activity. A failure inside the try is only logged, but the cast on
     * the last line is outside it, so a non-Activity context still throws ClassCastException
     * there.
     */
    public static void setStatusBarColor(Context context, int themeColor, boolean textColor) {
        try {
            ((Activity) context).getWindow().addFlags(Integer.MIN_VALUE);
            ((Activity) context).getWindow().clearFlags(67108864);
            ((Activity) context).getWindow().setStatusBarColor(themeColor);
        } catch (Exception e) {
            PLog.e(TAG, "setStatusBarColor() Exception:" + e);
        }
        setStatusBarTextColor(((Activity) context).getWindow(), textColor);
    }

    public static void setStatusBarFullScreen(Activity activity) {
        try {
            activity.getWindow().addFlags(256);
            // This replaces the whole system UI visibility value instead of OR-ing bits into the
            // current one.
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
            Method declaredMethod = Window.class.getDeclaredMethod("setStatusBarColor", Integer.TYPE);
            declaredMethod.setAccessible(true);
            // A color of 0 is fully transparent.
            declaredMethod.invoke(activity.getWindow(), 0);
        } catch (Exception e) {
            PLog.e(TAG, "setStatusBarFullScreen error ", e);
        }
    }

    /**
     * A null window is ignored, and every other visibility bit is kept.
     */
    public static void setStatusBarTextColor(Window window, boolean textColor) {
        if (window != null) {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (textColor) {
                systemUiVisibility |= 8192;
            } else if ((systemUiVisibility & 8192) != 0) {
                systemUiVisibility &= -8193;
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * The height grows by the status bar height, and so does the top padding. Example: a height of
     * 48 with a bar of 24 gives 72. A height of zero or a negative constant is replaced by the bar
     * height alone. Each call adds the amount again.
     */
    public static void setStatusBarViewLayout(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.setVisibility(View.VISIBLE);
        int statusBarHeight = DeviceUtils.getStatusBarHeight(view.getContext());
        int i = layoutParams.height;
        if (i > 0) {
            layoutParams.height = i + statusBarHeight;
        } else {
            layoutParams.height = statusBarHeight;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
}
