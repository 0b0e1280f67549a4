package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

/**
 * The network state the web pages read: whether a network is up and of which type.
 */
public final class NetStateHelper {
    /** The network states the system can report, one bit each, in the order they are matched. */
    public static final int[] netStateFlags = {1, 2, 4, 8, 16, 32, 64};

    private static final NetStateHelper INSTANCE = new NetStateHelper();

    public static NetStateHelper getInstance() {
        return INSTANCE;
    }

    private static NetworkInfo activeNetwork() {
        Context context = AppUtils2.app;
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** 0 no network, 1 Wi-Fi, 2 mobile, 3 any other. */
    public static int getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        return 3;
    }

    public int getConnectionType() {
        return getNetworkType();
    }
}
