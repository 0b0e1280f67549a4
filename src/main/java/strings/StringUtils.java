package strings;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.main.ModuleApplication;

/** The app's strings by resource id, and small text checks. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String getString(int resId) {
        return ModuleApplication.getApplication().getString(resId);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
