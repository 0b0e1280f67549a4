package app.webview.core.compat;

import android.webkit.ValueCallback;
import android.webkit.WebStorage;

import com.vivo.v5.interfaces.IWebStorage;

import java.util.Map;

/**
 * Web storage of the system web view, held by the platform.
 */
public final class WebStorageImpl implements IWebStorage {
    public static WebStorageImpl instance;

    @Override
    public void deleteAllData() {
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    public void deleteOrigin(String origin) {
        WebStorage.getInstance().deleteOrigin(origin);
    }

    @Override
    public void getOrigins(ValueCallback<Map> callback) {
        WebStorage.getInstance().getOrigins(callback);
    }

    @Override
    public void getQuotaForOrigin(String origin, ValueCallback<Long> callback) {
        WebStorage.getInstance().getQuotaForOrigin(origin, callback);
    }

    @Override
    public void getUsageForOrigin(String origin, ValueCallback<Long> callback) {
        WebStorage.getInstance().getUsageForOrigin(origin, callback);
    }

    @Override
    public void setQuotaForOrigin(String origin, long quota) {
        WebStorage.getInstance().setQuotaForOrigin(origin, quota);
    }
}
