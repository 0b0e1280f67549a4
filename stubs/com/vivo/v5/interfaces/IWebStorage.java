// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the interface the app's system-WebView adapters implement.
package com.vivo.v5.interfaces;

import android.webkit.ValueCallback;

import java.util.Map;

public interface IWebStorage {
    void deleteAllData();
    void deleteOrigin(String origin);
    void getOrigins(ValueCallback<Map> callback);
    void getQuotaForOrigin(String origin, ValueCallback<Long> callback);
    void getUsageForOrigin(String origin, ValueCallback<Long> callback);
    void setQuotaForOrigin(String origin, long quota);

    interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
