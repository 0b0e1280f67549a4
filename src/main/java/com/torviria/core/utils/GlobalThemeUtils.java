/*
 * Decides whether the app should follow the system-wide theme, and resolves resource ids by name
 * through a cache. isApplyGlobalTheme returns false on fold devices and in night mode; otherwise
 * it calls isAdaptedGlobalTheme, refreshing at most once per 100 ms. isAdaptedGlobalTheme reads a
 * manifest meta-data flag once per process. For Activity contexts it also consults a hidden
 * Resources switch, and finally it compares the "theme_style" system setting with "whole".
 * getResourceId caches positive identifiers, and getColorOrDefault and getResourceOrDefault build
 * fallbacks on top of it.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import app.helpers.ScanFileHelper;
import app.util.ListUtils;
import threading.FoldUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 全局主题适配判断类
 */
public abstract class GlobalThemeUtils {
    /**
     * Keys are name, type and package concatenated without a separator, such as "bgcolor" plus the
     * package; only positive ids are stored, so misses are looked up again on each call.
     */
    public static final HashMap<String, Integer> globalThemeCache = new HashMap<>();

    public static boolean globalThemeAdapted = false;
    public static boolean globalThemeChecked = false;
    public static Method getGlobalThemeEnabledMethod = null;
    public static Boolean globalThemeEnabledCache = null;
    public static boolean globalThemeResult = false;
    /**
     * Wall-clock time in milliseconds of the last isAdaptedGlobalTheme refresh done by
     * isApplyGlobalTheme.
     */
    public static long lastCheckTime = 0;

    /**
     * 判断全局主题开关
     * @param context 上下文
     * @return 全局主题开关状态
     */
    public static boolean isGlobalThemeEnabled(Context context) {
        // The result defaults to enabled, and any failure of the reflective call also returns
        // true.
        boolean sGlobalThemeEnabled = true;
        try {
            Resources resources = context.getResources();
            // 通过反射调用隐藏 API：getGlobalThemeEnabled
            if (getGlobalThemeEnabledMethod == null) {
                getGlobalThemeEnabledMethod =  Resources.class.getDeclaredMethod("getGlobalThemeEnabled");
                getGlobalThemeEnabledMethod.setAccessible(true);
            }
            sGlobalThemeEnabled = (Boolean) getGlobalThemeEnabledMethod.invoke(resources);
            TorviRiaLog.logDebugTagged("VGlobalThemeUtils", "checkGlobalThemeEnabled sGlobalThemeEnabled = " + sGlobalThemeEnabled);
        } catch (Exception e) {
            return true;
        }
        return sGlobalThemeEnabled;
    }

    /**
     * 是否学习全局主题
     * @param context 上下文
     * @return true：学习，false：不学习
     */
    public static boolean isAdaptedGlobalTheme(Context context) {
        // globalThemeChecked is set before reading, so a failed read is not retried and
        // globalThemeAdapted stays false.
        if (!globalThemeChecked) {
            globalThemeChecked = true;
            try {
                Boolean isAdaptedGlobalTheme = false;
                //读取apk中的AndroidManifest.xml，获取元数据信息
                ApplicationInfo appInfo = context.getPackageManager().
                        getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = appInfo.metaData;
                if (metaData != null) {
                    Object object = metaData.get("torviria.version.globaltheme");
                    if (object != null) {
                        // A non-Boolean meta-data value throws ClassCastException, which the catch
                        // logs, leaving the flag false.
                        isAdaptedGlobalTheme = (Boolean) object;
                    }
                    if (isAdaptedGlobalTheme) {
                        globalThemeAdapted = true;
                    }
                }
            } catch (Exception e) {
                TorviRiaLog.logErrorWithException("VGlobalThemeUtils", "isAdaptedGlobalTheme error = ", e);
            }
            TorviRiaLog.logInfo("init isAdaptedGlobalTheme : " + globalThemeAdapted + " , : vcore_6.1.0.1");
        }
        if (!globalThemeAdapted) {
            return false;
        }
        TorviRiaLog.logDebugTagged("VGlobalThemeUtils", "isApplyGlobalTheme getActivityFromContext = " + ViewUtils.getActivityFromContext(context) + ",checkGlobalThemeEnabled=" + isGlobalThemeEnabled(context));
        // The hidden switch is consulted only when the context resolves to an Activity; other
        // contexts skip straight to the setting.
        if (ViewUtils.getActivityFromContext(context) != null) {
            if (!isGlobalThemeEnabled(context)) {
                return false;
            }
        }
        // When isXSpaceUser is true, the setting is read for user 0 rather than for the calling
        // user.
        String globalTheme = ScanFileHelper.isXSpaceUser(context) ?
                Settings.System.getStringForUser(context.getContentResolver(), "theme_style", 0) :
                Settings.System.getString(context.getContentResolver(), "theme_style");
        if ("whole".equals(globalTheme)) {
            return true;
        }
        return false;
    }

    public static int getColorOrDefault(int defaultValue , Context context ,  String colorName) {
        // Returns the resource id, not a resolved colour, and falls back to defaultValue when the
        // lookup gives 0 or less.
        int resourceId = getResourceId(context, colorName, "color", "vivo");
        return resourceId > 0 ? resourceId : defaultValue;
    }

    public static int getResourceId(Context context, String name, String type, String pkg) {
        if (context != null && !TextUtils.isEmpty(name)) {
            StringBuilder stringBuilder = new StringBuilder(name);
            stringBuilder.append(type);
            stringBuilder.append(pkg);
            if (globalThemeCache.containsKey(stringBuilder.toString())) {
                return globalThemeCache.get(stringBuilder.toString());
            } else {
                int result = context.getResources().getIdentifier(name, type, pkg);
                if (result > 0) {
                    globalThemeCache.put(stringBuilder.toString(), result);
                }
                stringBuilder.setLength(0);
                return result;
            }
        } else {
            return 0;
        }
    }
    /**
     * When applyGlobalTheme is false no lookup happens; otherwise a missing resource, with an id
     * of 0 or less, falls back to defaultResId.
     */
    public static int getResourceOrDefault(Context context, int defaultResId, boolean applyGlobalTheme, String resName, String resType, String packageName) {
        int resId = defaultResId;
        if (applyGlobalTheme) {
            resId = getResourceId(context, resName, resType, packageName);
            if (resId <= 0) {
                resId = defaultResId;
            }
        }
        return resId;
    }

    /**
     *是否学习全局主题，学习则返回true，暗黑模式下不学习
     * @param context 当前Context上下文
     * @return 是否使用globalTheme
     */
    public static boolean isApplyGlobalTheme(Context context) {
        if(FoldUtils.isFoldDevice() ) {
            return false;
        }
        if (ListUtils.isNightModeEnabled(context)) {
            return false;
        }
        if (globalThemeEnabledCache == null) {
            globalThemeResult = isAdaptedGlobalTheme(context);
            globalThemeEnabledCache = true;
        }
        // Calls within 100 ms of the last refresh return the cached globalThemeResult; because of
        // Math.abs, a clock jump of more than 100 ms in either direction also forces a refresh.
        long sameTime = System.currentTimeMillis();
        if (Math.abs(sameTime - lastCheckTime) > 100) {
            lastCheckTime = sameTime;
            globalThemeResult = isAdaptedGlobalTheme(context);
        }
        return globalThemeResult;
    }
}
