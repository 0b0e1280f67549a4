// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodecommon.net.NetworkUtils): keeps the current network type
// (-1 none, else ConnectivityManager's TYPE_*), refreshed by updateNetWorkType.
package com.vivo.vcodecommon.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private static volatile int netWorkType = -1;

    private NetworkUtils() {
    }

    public static void updateNetWorkType(Context context) {
        int type = -1;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                type = info.getType();
            }
        }
        netWorkType = type;
    }

    public static int getNetWorkType() {
        return netWorkType;
    }
}
