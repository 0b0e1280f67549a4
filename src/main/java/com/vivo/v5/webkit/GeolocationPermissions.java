/*
 * Gives callers a lazily created singleton for geolocation permissions. On the first getInstance
 * call, the private constructor gets the backing IGeolocationPermissions object through bridge
 * code 10401 and stores it in a static field. Each public method forwards to that object, and the
 * two query methods wrap the caller's ValueCallback in a lambda. When the backing object is null,
 * every call does nothing.
 */
package com.vivo.v5.webkit;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IGeolocationPermissions;

import app.webview.adapter.WebViewBridge;

import java.util.Set;

@Keep
public class GeolocationPermissions {
    private static GeolocationPermissions sGeolocationPermissions = null;
    /**
     * This field is static, so the value set when the single instance is built is shared by every
     * caller. It stays null if the bridge returns null.
     */
    private static IGeolocationPermissions sVivoGeolocationPermissions = null;

    @Keep
    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }

    private GeolocationPermissions() {
        sVivoGeolocationPermissions = (IGeolocationPermissions) WebViewBridge.invokeByCode(10401);
    }

    public static GeolocationPermissions getInstance() {
        if (sGeolocationPermissions == null) {
            sGeolocationPermissions = new GeolocationPermissions();
        }

        return sGeolocationPermissions;
    }

    public void getOrigins(ValueCallback<java.util.Set<String>> callback) {
        if (sVivoGeolocationPermissions != null) {
            // If the backing object is null, the callback is never invoked, so a caller waiting on
            // it gets no answer at all.
            sVivoGeolocationPermissions.getOrigins(value -> {
                callback.onReceiveValue(value);
            });
        }
    }

    public void getAllowed(String origin, ValueCallback<Boolean> callback) {
        if (sVivoGeolocationPermissions != null) {
            sVivoGeolocationPermissions.getAllowed(origin, value -> {
                callback.onReceiveValue(value);
            });
        }
    }

    public void clearAll() {
        if (sVivoGeolocationPermissions != null) {
            sVivoGeolocationPermissions.clearAll();
        }
    }

    public void clear(String origin) {
        if (sVivoGeolocationPermissions != null) {
            sVivoGeolocationPermissions.clear(origin);
        }
    }

    public void allow(String origin) {
        if (sVivoGeolocationPermissions != null) {
            sVivoGeolocationPermissions.allow(origin);
        }
    }
}
