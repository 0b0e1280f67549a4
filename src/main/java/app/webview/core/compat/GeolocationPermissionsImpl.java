package app.webview.core.compat;

import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import com.vivo.v5.interfaces.IGeolocationPermissions;

import java.util.Set;

/**
 * Geolocation permissions of the system web view, held by the platform.
 */
public final class GeolocationPermissionsImpl implements IGeolocationPermissions {
    public static GeolocationPermissionsImpl instance;

    @Override
    public void allow(String origin) {
        GeolocationPermissions.getInstance().allow(origin);
    }

    @Override
    public void clear(String origin) {
        GeolocationPermissions.getInstance().clear(origin);
    }

    @Override
    public void clearAll() {
        GeolocationPermissions.getInstance().clearAll();
    }

    @Override
    public void getAllowed(String origin, ValueCallback<Boolean> callback) {
        GeolocationPermissions.getInstance().getAllowed(origin, callback);
    }

    @Override
    public void getOrigins(ValueCallback<Set<String>> callback) {
        GeolocationPermissions.getInstance().getOrigins(callback);
    }
}
