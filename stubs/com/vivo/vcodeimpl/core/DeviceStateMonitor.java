// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.core): the device state uploads depend on. Not in power
// save mode; connected when NetworkUtils last saw a network.
package com.vivo.vcodeimpl.core;

import com.vivo.vcodecommon.net.NetworkUtils;

public final class DeviceStateMonitor {
    private static final DeviceStateMonitor INSTANCE = new DeviceStateMonitor();

    public static DeviceStateMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isPowerSaveMode() {
        return false;
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.getNetWorkType() != -1;
    }

    public boolean isUploadAllowed() {
        return true;
    }
}
