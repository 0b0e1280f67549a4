/*
 * Reads a display's initial density DPI through reflection on the hidden WindowManagerGlobal
 * service, caches it per display id, and pins a ContextThemeWrapper's configuration densityDpi to
 * it. Only display 0 is queried here. Lookups go cache first, then reflection; failures yield -1,
 * are not cached, and leave the override configuration untouched.
 */
package com.dorrador.bigbang.ocr.file.views.graffiti;

import android.content.res.Configuration;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;

import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils;

import java.lang.reflect.Method;

public class DensityUtils {
    private static final String TAG = "DensityUtils";
    /**
     * Maps display id to a positive DPI; SparseIntArray.get returns 0 for absent keys, which the
     * lookup treats as a miss.
     */
    private static final SparseIntArray DENSITYDPICACHES_ARRAY = new SparseIntArray(2);

    private static Configuration createDisabledDisplayDpiChangeCfg() {
        Configuration configuration = new Configuration();
        int defaultDensityDpi = getDefaultDisplayDensityDpi(0);
        // A -1 from a failed lookup leaves the fresh Configuration's densityDpi at its default.
        if (defaultDensityDpi != -1 && configuration.densityDpi != defaultDensityDpi) {
            configuration.densityDpi = defaultDensityDpi;
        }
        return configuration;
    }


    public static void disabledDisplayDpiChange(ContextThemeWrapper contextThemeWrapper) {
        if (contextThemeWrapper == null) {
            return;
        }
        try {
            // ContextThemeWrapper throws IllegalStateException if an override was already applied
            // or its resources were already fetched, so this must run before the wrapper first
            // touches its resources; that exception is logged here.
            contextThemeWrapper.applyOverrideConfiguration(createDisabledDisplayDpiChangeCfg());
        } catch (Exception e) {
            TextResultUtils.logAndroidError(e,
                    new StringBuilder("applyOverrideConfiguration for context ").append(contextThemeWrapper)
                            .append("with exception "), "DensityUtils");
        }

    }

    /**
     * 获取系统默认屏幕密度
     */
    public static float getDefaultDisplayDensity() {
        // Divides by 160, the baseline DPI where density is 1.0, so 480 gives 3.0; a failed lookup
        // yields -1/160.
        return DensityUtils.getDefaultDisplayDensityDpi(0) / 160.0f;
    }

    /**
     * 获取系统默认屏幕密度DPI
     */
    private static int getDefaultDisplayDensityDpi(int displayId) {
        int result = DENSITYDPICACHES_ARRAY.get(displayId);

        //DENSITYDPICACHES_ARRAY 初始值，存在缓存所以不会重复调用
        if (result > 0) {
            return result;
        }

        //通过反射获取系统定义的dpi
        result = DensityUtils.invokeInitialDisplayDensityDpi(displayId);
        // Only positive results are cached, so after a failure each call repeats the reflective
        // lookup.
        if (result > 0) {
            DENSITYDPICACHES_ARRAY.put(displayId, result);
        }
        return result;
    }

    /**
     * 反射调取系统获取默认屏幕密度DPI
     */
    private static int invokeInitialDisplayDensityDpi(int displayId) {
        try {
            Class<?> mWindowManagerGlobalClazz = Class.forName("android.view.WindowManagerGlobal");
            Method mWindowManagerGlobalMethod = mWindowManagerGlobalClazz
                    .getMethod("getWindowManagerService");
            mWindowManagerGlobalMethod.setAccessible(true);
            // getWindowManagerService is static, so the receiver passed to invoke is ignored.
            Object mWindowManagerGlobalObj = mWindowManagerGlobalMethod.invoke(mWindowManagerGlobalClazz);

            Method mGetInitialDisplayDensity = mWindowManagerGlobalObj.getClass()
                    .getMethod("getInitialDisplayDensity", int.class);
            mGetInitialDisplayDensity.setAccessible(true);
            Object mGetInitialDisplayDensityObj = mGetInitialDisplayDensity.invoke(mWindowManagerGlobalObj, displayId);
            // The cast unboxes the Integer returned by invoke; any reflection or cast failure
            // falls through to -1.
            return (int) mGetInitialDisplayDensityObj;
        } catch (Exception e) {
            Log.e(TAG, "getDefaultDisplayDensity," + e);
        }
        return -1;
    }
}
