// Stand-in for vivo's analytics SDK (com.vivo.analytics.VivoSDKTracker): per-app tracker settings (app id, config,
// user tag), kept in memory; nothing is reported anywhere.
package com.vivo.analytics;

import android.content.Context;

import com.vivo.analytics.config.AppIdConfig;

import java.util.HashMap;
import java.util.Map;

public final class VivoSDKTracker {
    private static final Map<String, String> packages = new HashMap<>();
    private static final Map<String, AppIdConfig> configs = new HashMap<>();
    private static final Map<String, String> userTags = new HashMap<>();

    private VivoSDKTracker() {
    }

    public static synchronized void init(Context context, String appId, String packageName) {
        packages.put(appId, packageName);
    }

    public static synchronized void setAppIdConfig(String appId, AppIdConfig config) {
        configs.put(appId, config);
    }

    public static synchronized void setUserTag(String appId, String userTag) {
        userTags.put(appId, userTag);
    }
}
