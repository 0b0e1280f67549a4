package com.vivo.wallet.pay.plugin.util.common;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.lang.ref.WeakReference;

/**
 * Process-wide state of the pay plug-in: the application context, the WeChat app id in use and the
 * activity waiting for a sign-only result.
 */
public class BaseLib {
    private static final String TAG = "BaseLib";
    private static Context sContext;
    private static String sWechatAppId;
    private static WeakReference<Activity> sOnlySignActivity;

    public static Context getContext() {
        if (sContext == null) {
            sContext = ActivityThread.currentApplication();
        }
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static String getWechatAppId() {
        return sWechatAppId;
    }

    public static void setWechatAppId(String wechatAppId) {
        sWechatAppId = wechatAppId;
    }

    public static Activity getOnlySignActivity() {
        return sOnlySignActivity == null ? null : sOnlySignActivity.get();
    }

    public static void setOnlySignActivity(Activity activity) {
        sOnlySignActivity = activity == null ? null : new WeakReference<>(activity);
    }

    private static PackageInfo getPackageInfo() {
        try {
            Context context = getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            PLog.e(TAG, "getPackageInfo error: " + e.getMessage());
            return null;
        }
    }

    public static String getPackageVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getPackageVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }
}
