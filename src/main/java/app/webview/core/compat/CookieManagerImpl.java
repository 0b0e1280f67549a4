package app.webview.core.compat;

import com.vivo.v5.interfaces.ICookieManager;

/**
 * The cookie manager of the system web view path; the platform's CookieManager holds the cookies.
 */
public final class CookieManagerImpl implements ICookieManager {
    public static CookieManagerImpl instance;
}
