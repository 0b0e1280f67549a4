/*
 * Reports and clears saved credentials and form data by forwarding to a backing IWebViewDatabase.
 * The first getInstance call runs the private constructor, which passes the Context to bridge code
 * 11201 and keeps the returned object in a static field. The has methods return false when that
 * object is null, and the clear methods then do nothing.
 */
package com.vivo.v5.webkit;

import android.content.Context;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IWebViewDatabase;

import app.webview.adapter.WebViewBridge;

@Keep
public class WebViewDatabase {
    private static WebViewDatabase sWebViewDatabase = null;
    private static IWebViewDatabase sVivoWebViewDatabase = null;

    private WebViewDatabase(Context context) {
        sVivoWebViewDatabase = (IWebViewDatabase) WebViewBridge.invokeByCode(11201, context);
    }

    /**
     * The context reaches the bridge only on the first call. Later calls return the existing
     * instance and ignore their argument.
     */
    public static WebViewDatabase getInstance(Context context) {
        if (sWebViewDatabase == null) {
            sWebViewDatabase = new WebViewDatabase(context);
        }

        return sWebViewDatabase;
    }

    public boolean hasUsernamePassword() {
        // False is also the result when the backing database is absent, so a caller cannot tell
        // "no saved data" apart from "database unavailable".
        boolean result = false;
        if (sVivoWebViewDatabase != null) {
            result =  sVivoWebViewDatabase.hasUsernamePassword();
        }
        return result;
    }

    public void clearUsernamePassword() {
        if (sVivoWebViewDatabase != null) {
            sVivoWebViewDatabase.clearUsernamePassword();
        }
    }

    public boolean hasHttpAuthUsernamePassword() {
        boolean result = false;
        if (sVivoWebViewDatabase != null) {
            result =  sVivoWebViewDatabase.hasHttpAuthUsernamePassword();
        }
        return result;
    }

    public void clearHttpAuthUsernamePassword() {
        if (sVivoWebViewDatabase != null) {
            sVivoWebViewDatabase.clearHttpAuthUsernamePassword();
        }
    }

    public boolean hasFormData() {
        boolean result = false;
        if (sVivoWebViewDatabase != null) {
            result =  sVivoWebViewDatabase.hasFormData();
        }
        return result;
    }

    public void clearFormData() {
        if (sVivoWebViewDatabase != null) {
            sVivoWebViewDatabase.clearFormData();
        }
    }
}
