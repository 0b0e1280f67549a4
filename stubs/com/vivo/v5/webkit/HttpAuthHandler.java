// Stand-in for the vivo V5 web kernel SDK (no registry serves it): mirrors android.webkit.HttpAuthHandler, with com.vivo.v5.webkit.WebView for the view.
package com.vivo.v5.webkit;

import com.vivo.v5.interfaces.IHttpAuthHandler;

public class HttpAuthHandler {
    private final IHttpAuthHandler mHandler;

    public HttpAuthHandler(IHttpAuthHandler handler) {
        mHandler = handler;
    }

    public boolean useHttpAuthUsernamePassword() {
        return mHandler != null && mHandler.useHttpAuthUsernamePassword();
    }

    public void cancel() {
        if (mHandler != null) {
            mHandler.cancel();
        }
    }

    public void proceed(String username, String password) {
        if (mHandler != null) {
            mHandler.proceed(username, password);
        }
    }
}
