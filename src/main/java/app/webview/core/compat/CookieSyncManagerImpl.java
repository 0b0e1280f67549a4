package app.webview.core.compat;

import android.content.Context;

import com.vivo.v5.interfaces.ICookieSyncManager;

/**
 * The cookie sync manager of the system web view path; the platform keeps cookies itself.
 */
public final class CookieSyncManagerImpl implements ICookieSyncManager {
    public static CookieSyncManagerImpl instance;

    public CookieSyncManagerImpl() {
    }

    public CookieSyncManagerImpl(Context context) {
    }
}
