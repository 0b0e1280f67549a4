package device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dorrador.bigbang.ocr.common.ModuleApplication;

/**
 * Facts about the Wi-Fi network the device is on, each in a holder whose value is null when it
 * can't be read (no Wi-Fi, no permission).
 */
public final class WifiInfoHelper {

    public static final class Info {
        public final Object value;

        public Info(Object value) {
            this.value = value;
        }
    }

    private WifiInfoHelper() {
    }

    /** The BSSID (the access point's MAC address) of the current Wi-Fi connection. */
    public static Info getWifiMacInfo() {
        try {
            WifiManager wifiManager = (WifiManager) ModuleApplication.getModuleApplication()
                    .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            return new Info(info == null ? null : info.getBSSID());
        } catch (SecurityException e) {
            return new Info(null);
        }
    }
}
