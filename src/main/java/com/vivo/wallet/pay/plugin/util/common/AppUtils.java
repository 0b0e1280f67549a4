/*
 * Gathers device, OS, locale, clock and display facts as strings through one shared instance, and
 * offers static helpers for request numbers, installed-package versions and typefaces. The getters
 * keep no state and read fresh values on each call, so a locale or orientation change appears in
 * the next result.
 */
package com.vivo.wallet.pay.plugin.util.common;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.util.Locale;

/**
 * Device and locale facts sent with each request, and small helpers of the cashier screens.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";
    private static final AppUtils INSTANCE = new AppUtils();

    public static AppUtils getInstance() {
        return INSTANCE;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public String getArdVerCode() {
        // API level as a decimal string, e.g. level 30 gives "30", while RELEASE below holds the
        // user-visible version name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getArdVerName() {
        return Build.VERSION.RELEASE;
    }

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public String elapsedRealTime() {
        // Milliseconds since boot, counting deep sleep, so the value keeps rising and ignores
        // wall-clock changes.
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    public String getScreenSize() {
        DisplayMetrics dm = BaseLib.getContext().getResources().getDisplayMetrics();
        // Pixels in the current orientation, e.g. width 1080 and height 2400 give "1080*2400", and
        // rotating swaps the two.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public String getDensity() {
        return String.valueOf(BaseLib.getContext().getResources().getDisplayMetrics().densityDpi);
    }

    public static String generateRequestNo() {
        return RequestParamsUtil.generateRequestNo();
    }

    /**
     * The version code of an installed package, or -1 when it is not installed.
     */
    public static int getInstalledAppVersion(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package details, and any exception, not only a missing
            // package, ends in -1.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            PLog.i(TAG, "getInstalledAppVersion: " + packageName + " not installed");
            return -1;
        }
    }

    /**
     * The amount font of the cashier; the system's bold sans-serif where the HYQiHei face is absent.
     */
    public static void applyHYQiHeiFont(TextView textView, Context context) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
