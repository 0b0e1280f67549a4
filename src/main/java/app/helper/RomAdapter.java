package app.helper;

import android.content.Context;

/**
 * Reads the device's advertising id (OAID) the way one phone maker's system offers it; null when
 * it cannot be read.
 */
public interface RomAdapter {
    String getDeviceOaid(Context context);
}
