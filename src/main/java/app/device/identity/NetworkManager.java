/*
 * Reports connectivity through a lazily created singleton whose ConnectivityManager is a static
 * field, taken from the application-wide context in AppConfig. isNetworkConnected and
 * getNetworkType both start from the active network info. getNetworkType then checks Wi-Fi before
 * mobile and maps mobile subtypes to small integer codes, with 0 for no usable network.
 */
package app.device.identity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.mirafen.AppConfig;

public class NetworkManager {
    public static volatile NetworkManager instance;
    public static ConnectivityManager connectivityManager;
    public static final int[] flags = new int[]{32, 128, 64, 8, 16, 4, 2};

    public NetworkManager() {
        Context context = AppConfig.instance.context;
        if (context != null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Retries the lookup when the constructor ran before a context was available; the result stays
     * null while the context is null.
     */
    public final ConnectivityManager getConnectivityManager() {
        if (connectivityManager != null) {
            return connectivityManager;
        }
        Context context = AppConfig.instance.context;
        if (context != null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    public boolean isNetworkConnected() {
        if (getConnectivityManager() != null) {
            NetworkInfo networkInfo = getConnectivityManager().getActiveNetworkInfo();
            // A null or unavailable active network counts as disconnected.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                Logger.print("NetworkManager", "network info null");
                return false;
            } else {
                return true;
            }

        } else {
            Logger.print("NetworkManager", "connectivity manager null");
            return false;
        }
    }

    public int getNetworkType() {
        ConnectivityManager manager = getConnectivityManager();
        if (manager == null) {
            return 0;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return 0;
        }
        // Type 1 is ConnectivityManager.TYPE_WIFI; a connected or connecting Wi-Fi network returns
        // 2 before mobile is checked.
        NetworkInfo netInfo = manager.getNetworkInfo(1);
        if (netInfo != null) {
            NetworkInfo.State userState = netInfo.getState();
            if (userState != null && (userState == NetworkInfo.State.CONNECTED || userState == NetworkInfo.State.CONNECTING)) {
                return 2;
            }
        }

        // Type 0 is TYPE_MOBILE. Its state gates the subtype check, but the subtype itself is read
        // from the active network info.
        netInfo = manager.getNetworkInfo(0);
        if (netInfo != null) {
            NetworkInfo.State mobile = netInfo.getState();
            String extraInfo = netInfo.getSubtypeName();
            if (mobile != null && (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING)) {
                // Subtypes are TelephonyManager network-type values grouped into codes 4, 5 and 6.
                // For example, subtype 8 (NETWORK_TYPE_HSDPA) returns 5 and subtype 13
                // (NETWORK_TYPE_LTE) returns 6.
                switch (info.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return 4;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return 5;
                    case 13:
                        return 6;
                    default:
                        // Unlisted subtypes fall back to the subtype name: TD-SCDMA, WCDMA or
                        // CDMA2000, compared ignoring case, give 5, and anything else gives 1.
                        return !extraInfo.equalsIgnoreCase("TD-SCDMA") && !extraInfo.equalsIgnoreCase("WCDMA") && !extraInfo.equalsIgnoreCase("CDMA2000") ? 1 : 5;
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
