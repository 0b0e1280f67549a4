/*
 * Exposes one process-wide WebStorage whose calls go to an IWebStorage that
 * WebViewBridge.invokeByCode(10901) returns when the instance is first created. Each method does
 * nothing when that object is null. The three query methods wrap the caller's ValueCallback in an
 * android.webkit.ValueCallback that forwards the value unchanged. Origin is a plain holder for an
 * origin string with quota and usage.
 */
package com.vivo.v5.webkit;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IWebStorage;

import app.webview.adapter.WebViewBridge;

import java.util.Map;

@Keep
public class WebStorage {
    private static WebStorage sWebStorage = null;

    /**
     * Static and filled only by the private constructor, so it is shared through the single
     * instance.
     */
    private static IWebStorage sVivoWebStorage;

    private WebStorage() {
        sVivoWebStorage = (IWebStorage) WebViewBridge.invokeByCode(10901);
    }

    /**
     * The bridge is asked only on the first call; a null result stays for the life of the process,
     * since the instance is never recreated.
     */
    public static WebStorage getInstance() {
        if (sWebStorage == null) {
            sWebStorage = new WebStorage();
        }
        return sWebStorage;
    }

    /* (non-Javadoc)
     * @see com.vivo.v5.interfaces.IWebStorage#deleteAllData()
     */
    public void deleteAllData() {
        if (null != sVivoWebStorage) {
            sVivoWebStorage.deleteAllData();
        }
    }

    /* (non-Javadoc)
     * @see com.vivo.v5.interfaces.IWebStorage#deleteOrigin(java.lang.String)
     */
    public void deleteOrigin(String origin) {
        if (null != sVivoWebStorage) {
            sVivoWebStorage.deleteOrigin(origin);
        }
    }

    /**
     * 通过回调返回存储空间列表
     * */
    public void getOrigins(final ValueCallback<Map> callback) {
        // With no core storage object the caller's callback is never invoked, so a caller waiting
        // for the origin map gets no reply.
        if (null != sVivoWebStorage) {
            sVivoWebStorage.getOrigins(new android.webkit.ValueCallback<Map>() {
                @Override
                public void onReceiveValue(Map value) {
                    callback.onReceiveValue(value);
                }
            });
        }
    }

    /**
     * Like getOrigins: the quota reaches the caller through the wrapping callback, or not at all
     * when there is no core storage object.
     */
    public void getQuotaForOrigin(String origin, final ValueCallback<Long> callback) {
        if (null != sVivoWebStorage) {
            sVivoWebStorage.getQuotaForOrigin(origin, new android.webkit.ValueCallback<Long>() {
                @Override
                public void onReceiveValue(Long value) {
                    callback.onReceiveValue(value);
                }
            });
        }
    }

    /**
     * set webstorage size
     */
    public void setQuotaForOrigin(String origin, long quota) {
        if (null != sVivoWebStorage) {
            sVivoWebStorage.setQuotaForOrigin(origin, quota);
        }
    }

    /**
     * Same pattern as getQuotaForOrigin, for the bytes an origin currently uses.
     */
    public void getUsageForOrigin(String origin, final ValueCallback<Long> callback) {
        if (null != sVivoWebStorage) {
            sVivoWebStorage.getUsageForOrigin(origin, new android.webkit.ValueCallback<Long>() {
                @Override
                public void onReceiveValue(Long value) {
                    callback.onReceiveValue(value);
                }
            });
        }
    }

    @Keep
    public static class Origin {
        private String mOrigin = null;
        private long mQuota = 0;
        private long mUsage = 0;

        public Origin(String origin) {
            mOrigin = origin;
        }

        public Origin(String origin, long quota) {
            mOrigin = origin;
            mQuota = quota;
        }

        public Origin(String origin, long quota, long usage) {
            mOrigin = origin;
            mQuota = quota;
            mUsage = usage;
        }

        public String getOrigin() {
            return mOrigin;
        }

        public long getQuota() {
            return mQuota;
        }

        public long getUsage() {
            return mUsage;
        }
    }

    @Keep
    public interface QuotaUpdater {
        public void updateQuota(long quota);
    }
}
