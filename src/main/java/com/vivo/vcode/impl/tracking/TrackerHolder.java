/*
 * Holds the process-wide tracker, tracker config, network traffic provider and module config as
 * static fields. init creates all four, and until it runs each getter returns null, which FuseUtil
 * treats as fused. Calling init again replaces every instance. The module config has no getter
 * here.
 */
package com.vivo.vcode.impl.tracking;

import android.content.Context;

import com.vivo.vcode.interf.ITracker;
import com.vivo.vcode.interf.ITrackerConfig;
import com.vivo.vcode.interf.config.IModuleConfig;
import com.vivo.vcode.interf.net.INetworkTraffic;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.TrackerImpl;
import com.vivo.vcodeimpl.config.ModuleConfigManager;
import com.vivo.vcodeimpl.event.quality.NetworkTrafficProvider;

public class TrackerHolder {

    private static final String logTag = RuleUtil.genTag(TrackerHolder.class);

    private static ITracker tracker;
    private static ITrackerConfig trackerConfig;
    private static INetworkTraffic networkTraffic;
    private static IModuleConfig moduleConfig;

    public static void init(Context applicationContext){
        tracker = new TrackerImpl();
        // The config is the only one of the four that receives the context.
        trackerConfig = new TrackerConfigImpl(applicationContext);
        networkTraffic = NetworkTrafficProvider.getInstance();
        moduleConfig = new ModuleConfigManager();
    }

    public static ITrackerConfig getTrackerConfig(){
        return trackerConfig;
    }

    public static INetworkTraffic getNetworkTraffic(){
        return networkTraffic;
    }

    public static ITracker getTracker(){
        return tracker;
    }
}
