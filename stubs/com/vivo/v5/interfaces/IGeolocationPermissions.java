// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the interface the app's system-WebView adapters implement.
package com.vivo.v5.interfaces;

import android.webkit.ValueCallback;

import java.util.Set;

public interface IGeolocationPermissions {
    void allow(String origin);
    void clear(String origin);
    void clearAll();
    void getAllowed(String origin, ValueCallback<Boolean> callback);
    void getOrigins(ValueCallback<Set<String>> callback);

    interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
