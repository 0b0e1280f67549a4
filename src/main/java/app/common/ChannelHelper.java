/*
 * Reads the CHANNEL string from the application's manifest meta-data and caches it in channel. If
 * the package lookup fails, it stores "unknown" instead.
 */
package app.common;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

/**
 * ChannelHelper
 * <p>
 * desc: reads the CHANNEL value from the application's meta-data.
 * <p>
 */
public class ChannelHelper {

    public static String channel ;

    public static String getChannel() {

        // A null or empty cached value triggers a new lookup, so a missing CHANNEL entry, which
        // reads as null, is looked up again on every call.
        if(TextUtils.isEmpty(channel)){
            try {
                channel = AppUtils.application.getPackageManager().getApplicationInfo(AppUtils.application.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                channel = "unknown";
                LogUtils.e("error : NameNotFoundException");
                e.printStackTrace();
            }
        }

        return channel;
    }
}
