package com.vivo.wallet.pay.plugin.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Device facts the cashier screens read: network type, status bar height, night mode, and window set-up.
 */
public class DeviceUtils {
    private static final String TAG = "DeviceUtils";

    /**
     * "WIFI", "MOBILE" or "NONE", from the active network of the plug-in's context.
     */
    public static String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) BaseLib.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) {
                return "NONE";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WIFI";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "MOBILE";
            }
            return "OTHER";
        } catch (Exception e) {
            PLog.e(TAG, "getNetworkType error: " + e.getMessage());
            return "NONE";
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        if (!ContextUtils.isContextValid(activity)) {
            return;
        }
        activity.getWindow().setNavigationBarColor(color);
    }

    /**
     * Transparent status bar with the content laid out behind it, for the cashier sheets.
     */
    public static void setTransCashierActivityFullScreen(Activity activity) {
        if (!ContextUtils.isContextValid(activity)) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
