/*
 * Decides whether the device's ROM version and theme setting allow a feature. It reads a ROM
 * version system property through reflection on android.os.SystemProperties and memoizes it in
 * romPropertyCache. It then parses the text after the first four characters as a decimal and
 * multiplies by ten. It returns true when that number is at least 50 and the "theme_style" system
 * setting is not "whole".
 */
package app.helpers;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class RomVersionUtils {
    public static final HashMap<String, String> romPropertyCache;
    private static final String TAG = "SystemPropertyUtil";

    static {
        romPropertyCache = new HashMap<>();
    }

    public static boolean isRomVersionSupported(Context context) {
        String romVersion = "";
        HashMap<String, String> cache = romPropertyCache;
        // A stored value, even an empty one, is reused; only a lookup that throws leaves the key
        // absent, so the next call retries it.
        if (cache != null && cache.containsKey("ro.vivo.rom.version")) {
            romVersion = cache.get("ro.vivo.rom.version");
        } else {
            try {
                Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method method = systemPropertiesClass.getDeclaredMethod("get", String.class, String.class);
                String value = (String) method.invoke(null, "ro.vivo.rom.version", "");
                if (cache != null) {
                    cache.put("ro.vivo.rom.version", value);
                }
                romVersion = value;
            } catch (Exception e) {
                boolean isDebug = LogUtils.isDebugBuild;
                vivo.util.VLog.w(TAG, "getSystemProperties exception, e = " + e);
            }
        }

        int romVersionInt = 0;
        if (TextUtils.isEmpty(romVersion)) {
            LogUtils.logDebug(TAG, "romVersion is null");
        } else {
            try {
                // Skips a four-character prefix: a tail of "5.5" gives 55 and passes, while "4.5"
                // gives 45 and fails the check below.
                String versionPart = romVersion.substring(4, romVersion.getBytes().length);
                romVersionInt = (int) (Float.parseFloat(versionPart) * 10.0f);
                LogUtils.logDebug(TAG, "sRomVersion: " + romVersion
                    + ", romVersion: " + versionPart + ", romVersionInt: " + romVersionInt);
            } catch (Exception e) {
                boolean isDebug = LogUtils.isDebugBuild;
                vivo.util.VLog.e(TAG, "get rom version int fail", e);
            }
        }

        // A missing or unparsable version leaves 0, so the result is false and the theme setting
        // is never read.
        if (romVersionInt >= 50 && !TextUtils.equals(
            Settings.System.getString(context.getContentResolver(), "theme_style"), "whole")) {
            return true;
        }
        return false;
    }
}
