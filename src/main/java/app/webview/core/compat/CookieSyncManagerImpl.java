package app.webview.core.compat;

import android.content.Context;
import android.webkit.CookieManager;

import com.vivo.v5.interfaces.ICookieSyncManager;

/**
 * Cookie syncing for the system web view: the platform keeps cookies itself, so a sync is a flush.
 */
public final class CookieSyncManagerImpl implements ICookieSyncManager {
    public static CookieSyncManagerImpl instance;

    public CookieSyncManagerImpl() {
    }

    public CookieSyncManagerImpl(Context context) {
    }

    @Override
    public void sync() {
        CookieManager.getInstance().flush();
    }

    @Override
    public void resetSync() {
    }

    @Override
    public void startSync() {
    }

    @Override
    public void stopSync() {
    }
}
