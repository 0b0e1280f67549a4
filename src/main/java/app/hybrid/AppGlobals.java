package app.hybrid;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/**
 * Process-wide holder; getInstance returns whatever instance currently holds, which is null until
 * something assigns it.
 */
public final class AppGlobals {
    public static AppGlobals instance;
    public Application application;
    public HashMap cache;
    public String[] keys;
    public boolean enabled;
    public boolean initialized;
    /**
     * Web activities build the platform WebView instead of the V5 one when set.
     */
    public boolean useSystemWebView;
    /**
     * Web activities pad their content above a shown navigation bar when set.
     */
    public boolean navBarFlag;

    public static AppGlobals getInstance() {
        return instance;
    }

    public final Context getContext() {
        return this.application;
    }
}
