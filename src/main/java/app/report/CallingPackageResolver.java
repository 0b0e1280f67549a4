/*
 * Resolves the package that launched a given activity by calling into the platform activity
 * manager through reflection. The static initializer finds the activity manager service object,
 * its getLaunchedFromPackage(IBinder) method and Activity.getActivityToken, and keeps them in
 * static fields. getCallingPackage then gets the activity's token and asks the service which
 * package launched it. If any lookup fails, the fields that were not reached stay null, and
 * getCallingPackage returns null.
 */
package app.report;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.os.IBinder;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.lang.reflect.Method;

/**
 * <p>Description: 获取调用包名
 */
public class CallingPackageResolver {
    public static Object activityService;
    public static Method launchedFromPackageMethod;
    public static Method activityTokenMethod;

    static {
        try {
            // API 25 (N_MR1) and below expose the service through
            // ActivityManagerNative.getDefault, and later versions through
            // ActivityManager.getService.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                Class<?> activityManagerNativeClz = Class.forName("android.app.ActivityManagerNative");
                Method getDefault = activityManagerNativeClz.getMethod("getDefault");
                activityService = getDefault.invoke(null);
            } else {
                Method getService = ActivityManager.class.getMethod("getService");
                activityService = getService.invoke(null);
            }
            // Looked up on the runtime class of the service object, so the method must be public
            // on that class.
            launchedFromPackageMethod = activityService.getClass().getMethod("getLaunchedFromPackage", IBinder.class);
            activityTokenMethod = Activity.class.getMethod("getActivityToken");
        } catch (Exception e) {
            // After a failure nothing is retried, because a static initializer runs once per class
            // load.
            LogUtils.b(AppUtils.appendExceptionString(e, AppUtils.newBuilderWith("static initializer: ")));
        }
    }

    public static String getCallingPackage(Activity activity) {
        if (activityService != null && launchedFromPackageMethod != null && activityTokenMethod != null) {
            try {
                // The token identifies this activity to the activity manager, which maps it back
                // to its launcher.
                IBinder token = (IBinder) activityTokenMethod.invoke(activity);
                return (String) launchedFromPackageMethod.invoke(activityService, token);
            } catch (Exception e) {
                LogUtils.b(AppUtils.appendExceptionString(e, AppUtils.newBuilderWith("getCallingPackage: ")));
            }
        }
        // Reached when setup failed or an invocation threw.
        return null;
    }
}
