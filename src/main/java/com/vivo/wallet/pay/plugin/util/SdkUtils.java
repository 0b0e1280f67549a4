/*
 * Sets up the analytics tracker for the pay plugin. It flags the app as unsigned when signedApp is
 * false, then starts the tracker and sets its upload endpoints. Last, it resolves a user tag and
 * registers it. The tag is cached in the static PayUtils.userTag and worked out only while that is
 * empty, from the cached or freshly read Android ID, or else from DeviceIdProvider.
 */
package com.vivo.wallet.pay.plugin.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.analytics.VivoSDKTracker;
import com.vivo.analytics.VivoTracker;
import com.vivo.analytics.config.AppIdConfig;

import pay.sdk.plugin.core.common.util.DeviceIdProvider;
import pay.sdk.plugin.core.common.util.PayUtils;

import vivo.util.VLog;

public class SdkUtils {

    private static final String TAG = "SdkUtils";

    public static void initTrackerConfig(Context context, boolean signedApp) {
        VLog.d(PayUtils.buildTag(TAG), "start initTrackerConfig");

        if (!signedApp) {
            VivoTracker.setNonVivoSignedApp();
        }

        VivoSDKTracker.init(context, "YOUR_TRACKER_APP_ID", "com.vivo.wallet.pay.plugin");
        // Default identifiers are turned off in favour of the set given here; the four endpoints
        // cover immediate and delayed single-event and trace reports.
        VivoSDKTracker.setAppIdConfig("YOUR_TRACKER_APP_ID", new AppIdConfig.Builder().setIdentifiers(32)
                .setDefaultIdentifiersEnable(false)
                .setSingleImdUrl("https://paysdkort-stsdk.vivo.com.cn/client/upload/reportSingleImd")
                .setSingleDelayUrl("https://paysdkonrt-stsdk.vivo.com.cn/client/upload/reportSingleDelay")
                .setTraceImdUrl("https://paysdkprt-stsdk.vivo.com.cn/client/upload/reportTraceImd")
                .setTraceDelayUrl("https://paysdkpnrt-stsdk.vivo.com.cn/client/upload/reportTraceDelay").build());

        // A tag set by an earlier call is reused, so repeat calls skip the lookup and only
        // register it again.
        if (TextUtils.isEmpty(PayUtils.userTag)) {
            String uid = "";
            if (!TextUtils.isEmpty(PayUtils.androidId)) {
                uid = PayUtils.androidId;
            } else {
                // Reading the ID can throw; the error is logged and uid stays empty, which sends
                // the code to the device-ID fallback.
                try {
                    PayUtils.androidId = Settings.Secure.getString(context.getApplicationContext()
                            .getContentResolver(), Settings.Secure.ANDROID_ID);
                    // Known invalid Android ID shared by some devices
                    if ("9774d56d682e549c".equals(PayUtils.androidId)) {
                        PayUtils.androidId = "";
                    }
                    uid = PayUtils.androidId;
                } catch (Exception e) {
                    VLog.e(PayUtils.buildTag("DeviceUtils"), "getAndroidId error" + e.getMessage());
                }
            }
            // A non-empty uid always equals PayUtils.androidId at this point, so that branch
            // stores the Android ID; an empty uid falls back to DeviceIdProvider.
            PayUtils.userTag = !TextUtils.isEmpty(uid) ? PayUtils.androidId : DeviceIdProvider.getDeviceId();
        }
        // Runs on every call, so the cached tag is sent again even when no lookup happened.
        VivoSDKTracker.setUserTag("YOUR_TRACKER_APP_ID", PayUtils.userTag);
    }

}
