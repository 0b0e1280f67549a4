// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the interface the app's system-WebView adapters implement.
package com.vivo.v5.interfaces;

import android.webkit.ValueCallback;

public interface ICookieManager {
    boolean acceptCookie();
    boolean acceptThirdPartyCookies(IWebView webview);
    void flush();
    String getCookie(String url);
    boolean hasCookies();
    void removeAllCookie();
    void removeAllCookies(ValueCallback<Boolean> callback);
    void removeExpiredCookie();
    void removeSessionCookie();
    void removeSessionCookies(ValueCallback<Boolean> callback);
    void setAcceptCookie(boolean accept);
    void setAcceptFileSchemeCookies(boolean accept);
    void setAcceptThirdPartyCookies(IWebView webview, boolean accept);
    void setCookie(String url, String value);
    void setCookie(String url, String value, ValueCallback<Boolean> callback);
}
