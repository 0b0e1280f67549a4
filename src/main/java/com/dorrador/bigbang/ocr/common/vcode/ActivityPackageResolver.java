/*
 * Looks up three reflective handles once, when the class loads: the activity manager service, its
 * getLaunchedFromPackage(IBinder) method, and Activity's getActivityToken. These are kept in
 * static fields. getLaunchedFromPackage then gets the activity's token and asks the service for
 * the package recorded for that token. A failed lookup at load time, or an exception from either
 * call, gives null rather than an exception.
 */
package com.dorrador.bigbang.ocr.common.vcode;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.IBinder;

import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;


import java.lang.reflect.Method;

public abstract class ActivityPackageResolver {
    public static final Object activityService;
    public static final Method activityTokenMethod;
    public static final Method launchedFromPackageMethod;

    static {
        Object service = null;
        Method launchedFromPackage = null;
        Method activityToken = null;
        // A failure at any step leaves the remaining lookups null
        try {
            service = ActivityManager.class.getMethod("getService", new Class[0]).invoke(null, new Object[0]);
            launchedFromPackage = service.getClass().getMethod("getLaunchedFromPackage", IBinder.class);
            activityToken = Activity.class.getMethod("getActivityToken", new Class[0]);
        } catch (Exception e) {
        }
        activityService = service;
        launchedFromPackageMethod = launchedFromPackage;
        activityTokenMethod = activityToken;
    }

    /**
     * Returns null unless all three static lookups succeeded.
     */
    public static String getLaunchedFromPackage(BaseActivity baseActivity) {
        Object obj = activityService;
        if (obj != null) {
            Method method = launchedFromPackageMethod;
            if (method != null) {
                Method method2 = activityTokenMethod;
                if (method2 != null) {
                    try {
                        // Any exception from either invoke, including a failed cast of the result,
                        // is caught and turned into null.
                        return (String) method.invoke(obj, (IBinder) method2.invoke(baseActivity, new Object[0]));
                    } catch (Exception e) {
                        e.toString();
                        return null;
                    }
                }
            }
            return null;
        }
        return null;
    }
}
