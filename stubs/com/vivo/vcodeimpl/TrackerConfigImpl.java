// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.TrackerConfigImpl): holds the application context; the
// last one made (by TrackerHolder.init) is the instance. Never fused.
package com.vivo.vcodeimpl;

import android.content.Context;

import com.vivo.vcode.interf.ITrackerConfig;

public class TrackerConfigImpl implements ITrackerConfig {
    private static volatile TrackerConfigImpl instance;
    private final Context context;

    public TrackerConfigImpl(Context context) {
        this.context = context;
        instance = this;
    }

    public static TrackerConfigImpl getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public boolean isFused() {
        return false;
    }
}
