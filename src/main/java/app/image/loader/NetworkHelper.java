/*
 * Keeps the system ConnectivityManager in a static field shared by all instances. The constructor
 * fetches it when an app context exists, and getConnectivityManager returns the stored one or
 * repeats the lookup.
 */
package app.image.loader;

import android.content.Context;
import android.net.ConnectivityManager;

import app.util2.AppUtils;

public class NetworkHelper {
    public static ConnectivityManager connectivityManager = null; //连接管理器

    public static NetworkHelper instance;

    public NetworkHelper() {
        if (getContext() != null) {
            connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public final Context getContext() {
        // 获取应用程序上下文
        return AppUtils.getAppContext();
    }

    public final ConnectivityManager getConnectivityManager() {
        if (connectivityManager != null) {
            return connectivityManager;
        }
        // While the context is null the field stays null and null is returned; the next call tries
        // again.
        if (getContext() != null) {
            connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }
}
