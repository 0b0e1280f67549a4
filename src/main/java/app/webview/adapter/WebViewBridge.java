/*
 * Routes numbered API requests either to the V5 core's adapter classes, reached by reflection, or
 * to Android's own webkit classes and local compat implementations. init must run first. It has
 * AdapterLoader build a class finder for the core's ClassLoader and caches each adapter class in a
 * static field. If any class is missing, it switches V5Loader to the system core type and
 * rethrows. invokeByCode checks V5Loader.useV5() on every call and then either calls a static
 * method or constructor on a cached adapter class or uses the platform API. On the platform path,
 * shared objects live in static instance fields of the compat classes and are created lazily.
 */
package app.webview.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.vivo.v5.interfaces.IConsoleMessage;
import com.vivo.v5.interfaces.ICookieManager;
import com.vivo.v5.interfaces.ICookieSyncManager;
import com.vivo.v5.interfaces.IGeolocationPermissions;
import com.vivo.v5.interfaces.IMimeTypeMap;
import com.vivo.v5.interfaces.IWebIconDatabase;
import com.vivo.v5.interfaces.IWebResourceResponse;
import com.vivo.v5.interfaces.IWebStorage;
import com.vivo.v5.interfaces.IWebView;
import com.vivo.v5.interfaces.IWebViewDatabase;
import com.vivo.v5.system.WebIconDatabaseSystem;
import com.vivo.v5.system.WebViewAdapter;
import com.vivo.v5.webkit.V5Loader;
import com.vivo.v5.webkit.WebViewV5;

import app.loader.reflect.ReflectClass;
import app.loader.reflect.ReflectClassFinder;
import app.loader.reflect.ReflectConstructor;

import webview.compat.settings.ConsoleMessageAdapter;
import app.webview.core.compat.CookieManagerImpl;
import app.webview.core.compat.CookieSyncManagerImpl;
import app.webview.core.compat.GeolocationPermissionsImpl;
import webview.compat.settings.InputStreamWebResourceResponse;
import app.webview.core.compat.MimeTypeMapImpl;
import app.webview.core.compat.WebStorageImpl;
import app.webview.core.compat.WebViewDatabaseImpl;

import java.io.InputStream;
import java.util.Map;

public final class WebViewBridge {

    /**
     * Codes accepted as funcCode by invokeByCode; each one fixes how many Object arguments the
     * caller passes and in which order and types, and any value not listed here makes invokeByCode
     * return null.
     */
    public static final int API_CONSOLEMESSAGE_CONSTRUCTOR = 10001;
    public static final int API_COOKIEMANAGER_GETINSTANCE = 10101;
    public static final int API_COOKIEMANAGER_ALLOWFILESCHEMECOOKIES = 10202;
    public static final int API_COOKIESYNCMANAGER_GETINSTANCE = 10301;
    public static final int API_COOKIESYNCMANAGER_CREATEINSTANCE = 10302;
    public static final int API_GEOLOCATIONPERMISSIONS_GETINSTANCE = 10401;
    public static final int API_MIMETYPEMAP_GETSINGLETON = 10501;
    public static final int API_MIMETYPEMAP_GETFILEETENSIONFROMURL = 10502;
    public static final int API_URLUTIL_GUESSURL = 10701;
    public static final int API_URLUTIL_COMPOSESEARCHURL = 10702;
    public static final int API_URLUTIL_DECODE = 10703;
    public static final int API_URLUTIL_ISASSETURL = 10704;
    public static final int API_URLUTIL_ISRESOURCEURL = 10705;
    public static final int API_URLUTIL_ISCOOKIELESSPROXYURL = 10706;
    public static final int API_URLUTIL_ISFILEURL = 10707;
    public static final int API_URLUTIL_ISABOUTURL = 10708;
    public static final int API_URLUTIL_ISDATAURL = 10709;
    public static final int API_URLUTIL_ISJAVASCRIPTURL = 10710;
    public static final int API_URLUTIL_ISHTTPURL = 10711;
    public static final int API_URLUTIL_ISHTTPSURL = 10712;
    public static final int API_URLUTIL_ISNETWORKURL = 10713;
    public static final int API_URLUTIL_ISCONTENTURL = 10714;
    public static final int API_URLUTIL_ISVALIDURL = 10715;
    public static final int API_URLUTIL_STRIPANCHOR = 10716;
    public static final int API_URLUTIL_GUESSFILENAME = 10717;
    public static final int API_WEBRESOURCERESPONSE_CONSTRUCTOR = 10801;
    public static final int API_WEBSTATRAGE_GETINSTANCE = 10901;
    public static final int API_WEBVIEW_CONSTRUCTOR_0 = 11101;
    public static final int API_WEBVIEW_CONSTRUCTOR_1 = 11102;
    public static final int API_WEBVIEW_ENABLEPLATFORMNOTIFICATIONS = 11103;
    public static final int API_WEBVIEW_DISABLEPLATFORMNOTIFICATIONS = 11104;
    public static final int API_WEBVIEW_CLEARCLIENTCERTPREFERENCES = 11105;
    public static final int API_WEBVIEW_FINDADDRESS = 11106;
    public static final int API_WEBVIEW_ENABLESLOWWHOLEDOCUMENTDRAW = 11107;
    public static final int API_WEBVIEW_SETWEBCONTENTSDEBUGGINGENABLED = 11108;
    public static final int API_WEBVIEWDATABASE_GETINSTANCE = 11201;
    public static final int API_WEBICONDATABASE_GETINSTANCE = 12201;

    /**
     * Copy of AdapterLoader.adapterFactory taken in init; the V5 branches for console messages and
     * web resource responses read it on first use, so init must have succeeded before those codes
     * are sent.
     */
    public static ReflectClassFinder factory;

    /**
     * Set in init's finally block, so it becomes true after a run whose lookups threw as well;
     * later init calls then return at once without retrying the lookups.
     */
    public static boolean initialized = false;

    /**
     * Handles for the core's adapter classes, filled by init in a fixed order; a lookup that fails
     * stops init, so fields after it stay null.
     */
    public static ReflectClass cookieManagerAdapter;
    public static ReflectClass cookieSyncManagerAdapter;
    public static ReflectClass geolocationPermissionsAdapter;
    public static ReflectClass mimeTypeMapAdapter;
    public static ReflectClass urlUtilAdapter;
    public static ReflectClass webIconDatabaseAdapter;
    public static ReflectClass webStorageAdapter;
    public static ReflectClass webViewAdapter;

    /**
     * Constructor handle looked up on the first API_CONSOLEMESSAGE_CONSTRUCTOR call under V5 and
     * reused afterwards.
     */
    public static ReflectConstructor consoleMessageAdapter;
    public static ReflectClass webViewDatabaseAdapter;

    /**
     * Constructor handle looked up on the first API_WEBRESOURCERESPONSE_CONSTRUCTOR call under V5
     * and reused afterwards.
     */
    public static ReflectConstructor webResourceResponseAdapter;

    /**
     * Adapter APIs
     *
     * @param funcCode  API code
     * @param arguments API arguments
     * @return the result of the API, or null
     */
    public static Object invokeByCode(final int funcCode, Object... arguments) {
        // Stays null for codes that only perform an action, such as the platform notification
        // switches, and for unknown codes.
        Object ret = null;
        switch (funcCode) {
            // Expects message, sourceId, a boxed Integer line number and a MessageLevel; the (int)
            // cast unboxes the third value, so a null there throws NullPointerException.
            case API_CONSOLEMESSAGE_CONSTRUCTOR: {
                if (V5Loader.useV5()) {
                    String message = (String) arguments[0];
                    String sourceId = (String) arguments[1];
                    int lineNumber = (int) arguments[2];
                    IConsoleMessage.MessageLevel level = (IConsoleMessage.MessageLevel) arguments[3];
                    if (consoleMessageAdapter == null) {
                        // The constructor is matched by its exact parameter list String, String,
                        // int, MessageLevel, so the V5 class must declare it with a primitive int.
                        consoleMessageAdapter = factory
                                .findReflectClass("ConsoleMessageAdapter")
                                .getConstructor(new Class[]{String.class, String.class,
                                        int.class, IConsoleMessage.MessageLevel.class});
                    }
                    // The values are passed in the same order as the parameter list used for the
                    // lookup above.
                    ret = (IConsoleMessage) consoleMessageAdapter.newInstance(
                            message, sourceId, lineNumber, level);
                } else {
                    // Without V5, the local ConsoleMessageAdapter is built directly from the same
                    // four arguments in the same order.
                    ret = new ConsoleMessageAdapter((String) arguments[0], (String) arguments[1],
                            (int) arguments[2], (IConsoleMessage.MessageLevel) arguments[3]);
                }
                break;
            }
            // Needs no arguments; under V5 it calls the adapter's static getInstance, otherwise it
            // creates CookieManagerImpl once and returns that same object on later calls.
            case API_COOKIEMANAGER_GETINSTANCE: {
                if (V5Loader.useV5()) {
                    ret = (ICookieManager) cookieManagerAdapter
                            .getMethod("getInstance").callStatic();
                } else {
                    if (CookieManagerImpl.instance == null) {
                        CookieManagerImpl.instance = new CookieManagerImpl();
                    }
                    ret = CookieManagerImpl.instance;
                }
                break;
            }
            // The answer comes back boxed as a Boolean in ret on both paths.
            case API_COOKIEMANAGER_ALLOWFILESCHEMECOOKIES: {
                if (V5Loader.useV5()) {
                    ret = (boolean) cookieManagerAdapter
                            .getMethod("allowFileSchemeCookies").callStatic();
                } else {
                    // Platform path: the static android.webkit.CookieManager setting, not the
                    // CookieManagerImpl instance.
                    ret = CookieManager.allowFileSchemeCookies();
                }
                break;
            }
            // Both this code and API_COOKIESYNCMANAGER_CREATEINSTANCE share
            // CookieSyncManagerImpl.instance on the platform path, so whichever runs first decides
            // which constructor builds it.
            case API_COOKIESYNCMANAGER_GETINSTANCE: {
                if (V5Loader.useV5()) {
                    ret = (ICookieSyncManager) cookieSyncManagerAdapter
                            .getMethod("getInstance").callStatic();
                } else {
                    if (CookieSyncManagerImpl.instance == null) {
                        CookieSyncManagerImpl.instance = new CookieSyncManagerImpl();
                    }
                    ret = CookieSyncManagerImpl.instance;
                }
                break;
            }
            // arguments[0] is a Context; under V5 it goes to the adapter's
            // createInstance(Context).
            case API_COOKIESYNCMANAGER_CREATEINSTANCE: {
                if (V5Loader.useV5()) {
                    ret = (ICookieSyncManager) cookieSyncManagerAdapter
                            .getMethod("createInstance", Context.class).invoke((Context) arguments[0]);
                } else {
                    Context context = (Context) arguments[0];
                    // The null check applies only on the platform path; the V5 call forwards
                    // whatever value was passed.
                    if (context == null) {
                        throw new IllegalArgumentException("Invalid context argument");
                    }
                    // If an instance already exists, from getInstance or an earlier create, it is
                    // returned and this context goes unused.
                    if (CookieSyncManagerImpl.instance == null) {
                        CookieSyncManagerImpl.instance = new CookieSyncManagerImpl(context);
                    }
                    ret = CookieSyncManagerImpl.instance;
                }
                break;
            }
            // Same pattern as the cookie manager: a static getInstance under V5, or a lazily
            // created GeolocationPermissionsImpl.
            case API_GEOLOCATIONPERMISSIONS_GETINSTANCE: {
                if (V5Loader.useV5()) {
                    ret = (IGeolocationPermissions) geolocationPermissionsAdapter
                            .getMethod("getInstance").callStatic();
                } else {
                    if (GeolocationPermissionsImpl.instance == null) {
                        GeolocationPermissionsImpl.instance = new GeolocationPermissionsImpl();
                    }
                    ret = GeolocationPermissionsImpl.instance;
                }
                break;
            }
            // The V5 adapter's static method is named getSingleton rather than getInstance.
            case API_MIMETYPEMAP_GETSINGLETON: {
                if (V5Loader.useV5()) {
                    ret = (IMimeTypeMap) mimeTypeMapAdapter
                            .getMethod("getSingleton").callStatic();
                } else {
                    if (MimeTypeMapImpl.instance == null) {
                        MimeTypeMapImpl.instance = new MimeTypeMapImpl();
                    }
                    ret = MimeTypeMapImpl.instance;
                }
                break;
            }
            case API_MIMETYPEMAP_GETFILEETENSIONFROMURL: {
                if (V5Loader.useV5()) {
                    ret = (String) mimeTypeMapAdapter
                            .getMethod("getFileExtensionFromUrl", String.class)
                            .invoke((String) arguments[0]);
                } else {
                    ret = MimeTypeMap.getFileExtensionFromUrl((String) arguments[0]);
                }
                break;
            }
            // One String argument; under V5 it is looked up as guessUrl(String) on the core's
            // URLUtil class.
            case API_URLUTIL_GUESSURL: {
                if (V5Loader.useV5()) {
                    ret = (String) urlUtilAdapter
                            .getMethod("guessUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.guessUrl((String) arguments[0]);
                }
                break;
            }
            // Three String arguments, passed on in the order given to composeSearchUrl on either
            // path.
            case API_URLUTIL_COMPOSESEARCHURL: {
                if (V5Loader.useV5()) {
                    ret = (String) urlUtilAdapter
                            .getMethod("composeSearchUrl", String.class, String.class, String.class)
                            .invoke((String) arguments[0], (String) arguments[1], (String) arguments[2]);
                } else {
                    ret = URLUtil.composeSearchUrl(
                            (String) arguments[0], (String) arguments[1], (String) arguments[2]);
                }
                break;
            }
            // The byte array is placed alone in an Object[] as the argument list, so it reaches
            // the single byte[] parameter as one value.
            case API_URLUTIL_DECODE: {
                if (V5Loader.useV5()) {
                    ret = (byte[]) urlUtilAdapter
                            .getMethod("decode", byte[].class).invoke(new Object[]{(byte[]) arguments[0]});
                } else {
                    ret = URLUtil.decode((byte[]) arguments[0]);
                }
                break;
            }
            // Like the other is*Url codes, this takes one String and leaves a Boolean in ret.
            case API_URLUTIL_ISASSETURL: {
                if (V5Loader.useV5()) {
                    ret = (boolean) urlUtilAdapter
                            .getMethod("isAssetUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.isAssetUrl((String) arguments[0]);
                }
                break;
            }
            // The platform path makes no call here and answers false for every URL.
            case API_URLUTIL_ISRESOURCEURL: {
                if (V5Loader.useV5()) {
                    ret = (boolean) urlUtilAdapter
                            .getMethod("isResourceUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = false;
                }
                break;
            }
            // Checked by the core's URLUtil under V5, otherwise by android.webkit.URLUtil.
            case API_URLUTIL_ISCOOKIELESSPROXYURL: {
                if (V5Loader.useV5()) {
                    ret = (boolean) urlUtilAdapter
                            .getMethod("isCookielessProxyUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.isCookielessProxyUrl((String) arguments[0]);
                }
                break;
            }
            case API_URLUTIL_ISFILEURL: {
                if (V5Loader.useV5()) {
                    ret = (boolean) urlUtilAdapter
                            .getMethod("isFileUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.isFileUrl((String) arguments[0]);
                }
                break;
            }
            case API_URLUTIL_ISABOUTURL: {
                if (V5Loader.useV5()) {
                    ret = (boolean) urlUtilAdapter
                            .getMethod("isAboutUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.isAboutUrl((String) arguments[0]);
                }
                break;
            }
            case API_URLUTIL_ISDATAURL: {
                if (V5Loader.useV5()) {
                    ret = (boolean) urlUtilAdapter
                            .getMethod("isDataUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.isDataUrl((String) arguments[0]);
                }
                break;
            }
            // One String argument on both paths; the result is boxed into ret as a Boolean.
            case API_URLUTIL_ISJAVASCRIPTURL: {
                if (V5Loader.useV5()) {
                    ret = (boolean) urlUtilAdapter
                            .getMethod("isJavaScriptUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.isJavaScriptUrl((String) arguments[0]);
                }
                break;
            }
            case API_URLUTIL_ISHTTPURL: {
                if (V5Loader.useV5()) {
                    ret = (boolean) urlUtilAdapter
                            .getMethod("isHttpUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.isHttpUrl((String) arguments[0]);
                }
                break;
            }
            case API_URLUTIL_ISHTTPSURL: {
                if (V5Loader.useV5()) {
                    ret = (boolean) urlUtilAdapter
                            .getMethod("isHttpsUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.isHttpsUrl((String) arguments[0]);
                }
                break;
            }
            // Same one-String pattern; only the method name differs from the neighbouring cases.
            case API_URLUTIL_ISNETWORKURL: {
                if (V5Loader.useV5()) {
                    ret = (boolean) urlUtilAdapter
                            .getMethod("isNetworkUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.isNetworkUrl((String) arguments[0]);
                }
                break;
            }
            case API_URLUTIL_ISCONTENTURL: {
                if (V5Loader.useV5()) {
                    ret = (boolean) urlUtilAdapter
                            .getMethod("isContentUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.isContentUrl((String) arguments[0]);
                }
                break;
            }
            // Same dispatch: isValidUrl(String) on the core class, or the platform URLUtil.
            case API_URLUTIL_ISVALIDURL: {
                if (V5Loader.useV5()) {
                    ret = (boolean) urlUtilAdapter
                            .getMethod("isValidUrl", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.isValidUrl((String) arguments[0]);
                }
                break;
            }
            case API_URLUTIL_STRIPANCHOR: {
                if (V5Loader.useV5()) {
                    ret = (String) urlUtilAdapter
                            .getMethod("stripAnchor", String.class).invoke((String) arguments[0]);
                } else {
                    ret = URLUtil.stripAnchor((String) arguments[0]);
                }
                break;
            }
            // Arguments are url, contentDisposition and mimeType, the order of the platform
            // URLUtil.guessFileName.
            case API_URLUTIL_GUESSFILENAME: {
                if (V5Loader.useV5()) {
                    ret = (String) urlUtilAdapter
                            .getMethod("guessFileName", String.class, String.class, String.class)
                            .invoke((String) arguments[0], (String) arguments[1], (String) arguments[2]);
                } else {
                    ret = URLUtil.guessFileName(
                            (String) arguments[0], (String) arguments[1], (String) arguments[2]);
                }
                break;
            }
            // The platform path uses WebIconDatabaseSystem from the V5 system package instead of a
            // compat class, again as a lazily created shared instance.
            case API_WEBICONDATABASE_GETINSTANCE: {
                if (V5Loader.useV5()) {
                    ret = (IWebIconDatabase) webIconDatabaseAdapter
                            .getMethod("getInstance").callStatic();
                } else {
                    if (WebIconDatabaseSystem.instance == null) {
                        WebIconDatabaseSystem.instance = new WebIconDatabaseSystem();
                    }
                    ret = WebIconDatabaseSystem.instance;
                }
                break;
            }
            // Expects mimeType, encoding and an InputStream; the V5 constructor is found by
            // exactly those three parameter types and cached.
            case API_WEBRESOURCERESPONSE_CONSTRUCTOR: {
                if (V5Loader.useV5()) {
                    String mimeType = (String) arguments[0];
                    String encoding = (String) arguments[1];
                    InputStream data = (InputStream) arguments[2];
                    if (webResourceResponseAdapter == null) {
                        webResourceResponseAdapter = factory
                                .findReflectClass("WebResourceResponseAdapter")
                                .getConstructor(new Class[]{String.class,
                                        String.class, InputStream.class});
                    }

                    // The stream object is passed through as given, in the same order as the
                    // lookup's parameter list.
                    ret = (IWebResourceResponse) webResourceResponseAdapter.newInstance(
                            mimeType,
                            encoding,
                            data);
                } else {
                    // Platform path: the local InputStreamWebResourceResponse built from the same
                    // three values.
                    ret = new InputStreamWebResourceResponse((String) arguments[0],
                            (String) arguments[1], (InputStream) arguments[2]);
                }
                break;
            }
            // No arguments; under V5 it calls the adapter's static getInstance, otherwise it
            // returns the shared WebStorageImpl.
            case API_WEBSTATRAGE_GETINSTANCE: {
                if (V5Loader.useV5()) {
                    ret = (IWebStorage) webStorageAdapter.getMethod("getInstance").callStatic();
                } else {
                    if (WebStorageImpl.instance == null) {
                        WebStorageImpl.instance = new WebStorageImpl();
                    }
                    ret = WebStorageImpl.instance;
                }
                break;
            }
            // Takes eight arguments: Context, AttributeSet, int, Map, boolean, int, PrivateAccess
            // and FrameLayout. It does not check useV5, so webViewAdapter must have been set by a
            // successful init. A null in either int slot or the boolean slot throws
            // NullPointerException when the casts unbox it.
            case API_WEBVIEW_CONSTRUCTOR_0: {
                // always created through the core's WebViewAdapter constructor
                ret = (IWebView) webViewAdapter
                        .getConstructor(new Class[]{Context.class, AttributeSet.class, int.class,
                                Map.class, boolean.class, int.class,
                                IWebView.PrivateAccess.class, FrameLayout.class})
                        .newInstance((Context) arguments[0], (AttributeSet) arguments[1],
                                (int) arguments[2], (Map) arguments[3], (boolean) arguments[4],
                                (int) arguments[5], (IWebView.PrivateAccess) arguments[6],
                                (FrameLayout) arguments[7]);
                break;
            }
            // Takes six arguments: Context, AttributeSet, a boxed int, a Map of options, a Boolean
            // and an Integer. Only the V5 attempt uses the last three.
            case API_WEBVIEW_CONSTRUCTOR_1: {
                if (V5Loader.useV5()) {
                    WebViewV5 src = new WebViewV5((Context) arguments[0],
                            (AttributeSet) arguments[1], (int) arguments[2],
                            (Map<String, Object>) arguments[3], (Boolean) arguments[4],
                            (Integer) arguments[5]);
                    // falls back to the system WebView when the V5 core was not created
                    if (src.webView != null) {
                        // Breaking here skips the system view built below.
                        ret = src;
                        break;
                    }
                }
                ((Boolean) arguments[4]).booleanValue();
                ((Integer) arguments[5]).intValue();
                // This WebViewAdapter is the class imported from the V5 system package, not the
                // reflected webViewAdapter field, and it receives only the first three arguments.
                ret = new WebViewAdapter((Context) arguments[0],
                        (AttributeSet) arguments[1], (int) arguments[2]);
                break;
            }
            // Under V5 it calls the adapter's static method; on the platform path nothing is
            // called and ret stays null.
            case API_WEBVIEW_ENABLEPLATFORMNOTIFICATIONS: {
                if (V5Loader.useV5()) {
                    webViewAdapter.getMethod("enablePlatformNotifications").callStatic();
                }
                break;
            }
            // Like enablePlatformNotifications, this has no platform call, so it does nothing when
            // V5 is off.
            case API_WEBVIEW_DISABLEPLATFORMNOTIFICATIONS: {
                if (V5Loader.useV5()) {
                    webViewAdapter.getMethod("disablePlatformNotifications")
                            .callStatic();
                }
                break;
            }
            // arguments[0] is the Runnable callback handed to clearClientCertPreferences on either
            // path; ret stays null.
            case API_WEBVIEW_CLEARCLIENTCERTPREFERENCES: {
                if (V5Loader.useV5()) {
                    webViewAdapter
                            .getMethod("clearClientCertPreferences", Runnable.class)
                            .invoke((Runnable) arguments[0]);
                } else {
                    WebView.clearClientCertPreferences((Runnable) arguments[0]);
                }
                break;
            }
            // One String argument; the String result from findAddress ends up in ret.
            case API_WEBVIEW_FINDADDRESS: {
                if (V5Loader.useV5()) {
                    ret = (String) webViewAdapter
                            .getMethod("findAddress", String.class)
                            .invoke((String) arguments[0]);
                } else {
                    ret = WebView.findAddress((String) arguments[0]);
                }
                break;
            }
            // Takes no arguments and leaves ret null; it only switches the drawing mode on the
            // chosen core.
            case API_WEBVIEW_ENABLESLOWWHOLEDOCUMENTDRAW: {
                if (V5Loader.useV5()) {
                    webViewAdapter.getMethod("enableSlowWholeDocumentDraw").callStatic();
                } else {
                    WebView.enableSlowWholeDocumentDraw();
                }
                break;
            }
            // arguments[0] must be a Boolean; the double cast unboxes it for the primitive boolean
            // parameter, so null throws NullPointerException.
            case API_WEBVIEW_SETWEBCONTENTSDEBUGGINGENABLED: {
                if (V5Loader.useV5()) {
                    webViewAdapter.getMethod("setWebContentsDebuggingEnabled", boolean.class)
                            .invoke((boolean) (Boolean) arguments[0]);
                } else {
                    WebView.setWebContentsDebuggingEnabled((Boolean) arguments[0]);
                }
                break;
            }
            // arguments[0] is a Context. The platform path builds WebViewDatabaseImpl from the
            // first context it sees and returns that same object for later contexts.
            case API_WEBVIEWDATABASE_GETINSTANCE: {
                if (V5Loader.useV5()) {
                    ret = (IWebViewDatabase) webViewDatabaseAdapter
                            .getMethod("getInstance", Context.class).invoke((Context) arguments[0]);
                } else {
                    Context context = (Context) arguments[0];
                    if (WebViewDatabaseImpl.instance == null) {
                        WebViewDatabaseImpl.instance = new WebViewDatabaseImpl(context);
                    }
                    ret = WebViewDatabaseImpl.instance;
                }
                break;
            }
            // Unknown codes fall through with no call made and ret still null.
            default: {
                break;
            }
        }
        // Callers cast ret back to the type their code produces; boolean answers arrive boxed as
        // Boolean.
        return ret;
    }

    /**
     * synchronized keeps two threads from running the lookups at once. A null loader throws before
     * the try block, so initialized stays false and a later call with a real loader still runs.
     */
    public static synchronized void init(final ClassLoader classLoader)
            throws Exception {
        if (initialized) {
            return;
        }
        if (classLoader == null) {
            throw new Exception("class loader is null.");
        }

        // AdapterLoader builds its finder only if none exists yet, so any later loader passed
        // there would be ignored.
        AdapterLoader.initialize(classLoader);
        factory = AdapterLoader.adapterFactory;
        try {
            // Classes are looked up by short name through the finder; each missing one throws at
            // once and skips the lookups after it.
            cookieManagerAdapter = factory.findReflectClass("CookieManagerAdapter");
            if (!cookieManagerAdapter.hasClass()) {
                throw new Exception("V5 CookieManagerAdapter Not Found");
            }
            cookieSyncManagerAdapter = factory.findReflectClass("CookieSyncManagerAdapter");
            if (!cookieSyncManagerAdapter.hasClass()) {
                throw new Exception("V5 CookieSyncManagerAdapter Not Found");
            }
            geolocationPermissionsAdapter = factory.findReflectClass("GeolocationPermissionsAdapter");
            if (!geolocationPermissionsAdapter.hasClass()) {
                throw new Exception("V5 GeolocationPermissionsAdapter Not Found");
            }
            mimeTypeMapAdapter = factory.findReflectClass("MimeTypeMapAdapter");
            if (!mimeTypeMapAdapter.hasClass()) {
                throw new Exception("V5 MimeTypeMapAdapter Not Found");
            }
            // The core's class is looked up as "URLUtil", without the Adapter suffix the other
            // names carry.
            urlUtilAdapter = factory.findReflectClass("URLUtil");
            if (!urlUtilAdapter.hasClass()) {
                throw new Exception("V5 URLUtil Not Found");
            }
            webStorageAdapter = factory.findReflectClass("WebStorageAdapter");
            if (!webStorageAdapter.hasClass()) {
                throw new Exception("V5 WebStorageAdapter Not Found");
            }
            webViewAdapter = factory.findReflectClass("WebViewAdapter");
            if (!webViewAdapter.hasClass()) {
                throw new Exception("V5 WebViewAdapter Not Found");
            }
            webViewDatabaseAdapter = factory.findReflectClass("WebViewDatabaseAdapter");
            if (!webViewDatabaseAdapter.hasClass()) {
                throw new Exception("V5 WebViewDatabaseAdapter Not Found");
            }
            // ConsoleMessageAdapter and WebResourceResponseAdapter are not checked here;
            // invokeByCode looks them up the first time they are needed.
            webIconDatabaseAdapter = factory.findReflectClass("WebIconDatabaseAdapter");
            if (!webIconDatabaseAdapter.hasClass()) {
                throw new Exception("V5 WebIconDatabaseAdapter Not Found");
            }
        } catch (Exception e) {
            // Any failure records the system core type with V5Loader before the exception is
            // rethrown to the caller.
            V5Loader.setCoreType(V5Loader.CoreType.SYSTEM);
            throw e;
        } finally {
            // Runs on success and on failure alike, so init runs its lookups at most once.
            initialized = true;
        }
    }

}
