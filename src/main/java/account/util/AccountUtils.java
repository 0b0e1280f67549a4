/*
 * Static helpers that read the installed com.bbk.account package's version code or name and gate
 * support on it. They also test strings for emptiness and recursively turn HashMap/ArrayList trees
 * into org.json objects. The version readers log failures and return -1 or an empty string instead
 * of throwing.
 */
package account.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.util2.AppUtils;

import com.vivo.utils.VALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

public class AccountUtils {

    private static final String TAG = "Utils";

    public static boolean isAccountVersionSupported() {
        // A missing account package gives -1 from getAccountApkVersionCode, so this returns false.
        return getAccountApkVersionCode() >= 24;
    }

    public static int getAccountApkVersionCode() {
        try {
            PackageManager manager = AppUtils.getAppContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo("com.bbk.account", 0);
            VALog.d(TAG, "getAccountAPKVersion APK Version=" + info.versionCode);
            return info.versionCode;
        } catch (Exception e) {
            VALog.e(TAG, "", e);
            return -1;
        }
    }

    public static String getAccountApkVersionName() {
        try {
            PackageManager manager = AppUtils.getAppContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo("com.bbk.account", 0);
            VALog.d(TAG, "getAccountAPKVersion APK VersionName=" + info.versionName);
            return info.versionName;
        } catch (Exception e) {
            VALog.e(TAG, "", e);
            return "";

        }
    }

    public static boolean isNotEmpty(String src) {
        return !TextUtils.isEmpty(src);
    }

    // Recursively converts maps and array lists into JSONObject / JSONArray; other values are returned as is.
    public static Object convertToJson(Object obj) {
        try {
            Object outJSON;
            if (obj instanceof Map<?, ?>) {
                // The map is cast to HashMap and each key to String, so another Map class fails
                // here and the method returns null.
                Iterator<?> keys = ((HashMap<?, ?>) obj).entrySet().iterator();
                JSONStringer jstring = new JSONStringer();
                jstring.object();
                while (keys.hasNext()) {
                    Map.Entry<String, Object> entry = (Map.Entry<String, Object>) keys.next();
                    // Each value is converted first, so nested maps and lists become JSON before
                    // they are written.
                    jstring.key(entry.getKey()).value(
                            convertToJson(entry.getValue()));
                }
                jstring.endObject();
                // The built text is parsed back so that callers get a JSONObject instance rather
                // than a string.
                return new JSONObject(new JSONTokener(jstring.toString()));
            } else if (obj instanceof ArrayList<?>) {
                ArrayList<Object> entry = (ArrayList<Object>) obj;
                JSONStringer jstring = new JSONStringer();
                jstring.array();
                for (int i = 0; i < entry.size(); i++)
                    jstring.value(convertToJson(entry.get(i)));
                jstring.endArray();
                outJSON = new JSONArray(new JSONTokener(jstring.toString()));
                return outJSON;
            } else {
                outJSON = obj;
                return outJSON;
            }

        } catch (Exception e) {
            VALog.e(TAG, "", e);
            return null;
        }
    }
}
