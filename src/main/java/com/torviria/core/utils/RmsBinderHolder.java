/*
 * Lazily fetches and caches the binder registered as "rms", using double-checked locking on the
 * class. A null result is not cached, so later calls look the service up again.
 */
package com.torviria.core.utils;

import android.os.IBinder;
import android.os.ServiceManager;

public abstract class RmsBinderHolder {
    public static IBinder rmsBinder;

    public static IBinder getRmsBinder() {
        IBinder iBinder = rmsBinder;
        if (iBinder != null) {
            return iBinder;
        }
        synchronized (RmsBinderHolder.class) {
            if (rmsBinder == null) {
                rmsBinder = ServiceManager.checkService("rms");
            }
        }
        return rmsBinder;
    }
}
