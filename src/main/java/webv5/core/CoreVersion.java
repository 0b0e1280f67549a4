/*
 * Reads the apk_identities metadata string of the com.vivo.browser package and pulls a numeric
 * core version out of it. The string is memoised in coreHashCode, which callers elsewhere fill in.
 */
package webv5.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.v5.common.ValueParser;

public final class CoreVersion {

    public static String coreHashCode = "";

    public static long getCoreVersion(Context context) {
        String identity = readApkIdentities(context);
        long currentCoreVersion = -1;
        // The version is the text between the first and second underscore, so "x_21400_y" yields
        // "21400"; with no underscore the result stays -1.
        int index = identity.indexOf("_");
        if (index >= 0) {
            String versionText = identity.substring(index+1).split("_")[0];
            currentCoreVersion =  ValueParser.parseLong(versionText);
        }
        
        return currentCoreVersion;
    }

    public static String readApkIdentities(Context context) {
        // Returns the cached value when it is set, but never stores a fresh read itself.
        if (!TextUtils.isEmpty(coreHashCode))
            return coreHashCode;

        PackageManager packageManager = context.getPackageManager();
        String identities;
        try {
            identities = packageManager.getApplicationInfo("com.vivo.browser", PackageManager.GET_META_DATA).metaData.getString("apk_identities");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return identities != null ? identities : "";
    }
}
