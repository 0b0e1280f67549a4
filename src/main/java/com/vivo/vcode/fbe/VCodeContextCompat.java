/*
 * Wraps the Android N (API 24) direct-boot Context APIs so that callers on older releases get
 * false or null instead of calling methods that are not there. isDirectBootAware reads the app's
 * own PackageInfo and, through reflection, the direct-boot flags of its ApplicationInfo.
 * createDeviceProtectedContext returns a context backed by device-protected storage, or null.
 * isDeviceProtected reports whether a context already is one. DirectBootCompat calls these to
 * choose its global context.
 */
package com.vivo.vcode.fbe;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VCodeContextCompat {

    private static final String logTag = RuleUtil.genTag("VCodeContextCompat");
    
    public static boolean isDirectBootAware(Context context) {
        if (!isSdkSupported()) {
            return false;
        }
        // A context that already uses device-protected storage counts as aware without a package
        // lookup.
        if (context.isDeviceProtectedStorage()) {
            return true;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    16384);
            if (packageInfo != null && packageInfo.applicationInfo != null) {
                LogUtil.d(logTag, "app info " + packageInfo.applicationInfo);
            } else {
                LogUtil.i(logTag, "package info is null!");
                // Missing package or application info is treated as not aware.
                return false;
            }
            // ApplicationInfo's direct-boot checks are hidden, so they are called by reflection
            Method isPartiallyAware = ApplicationInfo.class.getDeclaredMethod("isPartiallyDirectBootAware");
            Method isDirectBootAwareM = ApplicationInfo.class.getDeclaredMethod("isDirectBootAware");
            boolean isApplicationDirectBootAware = (Boolean) isPartiallyAware.invoke(packageInfo.applicationInfo);
            // Either partial or full awareness counts. The full check is only invoked when the
            // partial one returns false.
            return isApplicationDirectBootAware || (Boolean) isDirectBootAwareM.invoke(packageInfo.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(logTag, "get appInfo error!!! " + e.getMessage());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LogUtil.e(logTag, " Get isDirectBootAware " + e.getMessage());
        }
        // After a lookup or reflection exception, the method falls through to here and reports the
        // app as aware, unlike the null-info case above, which reports false.
        return true;
    }

    public static Context createDeviceProtectedContext(Context context) {
        if (context == null) {
            LogUtil.i(logTag, "createDEContext context is null");
            return null;
        }
        if (!isSdkSupported()) {
            return null;
        }
        // Any exception from creation is logged and turned into null, so callers must handle null.
        try {
            return context.createDeviceProtectedStorageContext();
        } catch (Exception e) {
            LogUtil.i(logTag, "createDEContext error : ", e);
            return null;
        }
    }

    public static boolean isDeviceProtected(Context context) {
        if (!isSdkSupported()) {
            return false;
        }
        return context.isDeviceProtectedStorage();
    }

    /**
     * N is API 24, where the device-protected storage methods first exist.
     */
    public static boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
