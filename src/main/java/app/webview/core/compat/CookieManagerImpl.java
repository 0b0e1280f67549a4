package app.webview.core.compat;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.vivo.v5.interfaces.ICookieManager;
import com.vivo.v5.interfaces.IWebView;

/**
 * Cookies of the system web view: every call goes to the platform's CookieManager.
 */
public final class CookieManagerImpl implements ICookieManager {
    public static CookieManagerImpl instance;

    private static CookieManager manager() {
        return CookieManager.getInstance();
    }

    @Override
    public boolean acceptCookie() {
        return manager().acceptCookie();
    }

    @Override
    public boolean acceptThirdPartyCookies(IWebView webview) {
        return manager().acceptThirdPartyCookies((WebView) webview.getWebView());
    }

    @Override
    public void flush() {
        manager().flush();
    }

    @Override
    public String getCookie(String url) {
        return manager().getCookie(url);
    }

    @Override
    public boolean hasCookies() {
        return manager().hasCookies();
    }

    @Override
    public void removeAllCookie() {
        manager().removeAllCookies(null);
    }

    @Override
    public void removeAllCookies(ValueCallback<Boolean> callback) {
        manager().removeAllCookies(callback);
    }

    @Override
    public void removeExpiredCookie() {
        manager().removeExpiredCookie();
    }

    @Override
    public void removeSessionCookie() {
        manager().removeSessionCookies(null);
    }

    @Override
    public void removeSessionCookies(ValueCallback<Boolean> callback) {
        manager().removeSessionCookies(callback);
    }

    @Override
    public void setAcceptCookie(boolean accept) {
        manager().setAcceptCookie(accept);
    }

    @Override
    public void setAcceptFileSchemeCookies(boolean accept) {
        CookieManager.setAcceptFileSchemeCookies(accept);
    }

    @Override
    public void setAcceptThirdPartyCookies(IWebView webview, boolean accept) {
        manager().setAcceptThirdPartyCookies((WebView) webview.getWebView(), accept);
    }

    @Override
    public void setCookie(String url, String value) {
        manager().setCookie(url, value);
    }

    @Override
    public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
        manager().setCookie(url, value, callback);
    }
}
