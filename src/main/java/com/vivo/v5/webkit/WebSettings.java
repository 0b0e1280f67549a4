/*
 * Wraps an IWebSettings object behind a public settings API with its own constants and enums, and
 * forwards each getter and setter to that object. The wrapped object is fixed in the constructor
 * and may be null. When it is null, every setter does nothing and every settings getter returns a
 * fixed fallback: false, an empty string, 1, 0, null or a default enum constant, depending on the
 * method. Enum-typed settings are translated constant by constant between the local enums and the
 * IWebSettings enums in both directions, never through ordinals or the numeric values some local
 * enums carry. The extension interface is handed out as a dynamic proxy, built once in the
 * constructor around the wrapped object's own extension.
 */
package com.vivo.v5.webkit;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IWebSettings;
import com.vivo.v5.interfaces.extension.IWebSettingsExtension;

import app.loader.proxy.MirrorInvocationHandler;

import java.lang.reflect.Proxy;

/**
 * Keep on the class, its constants, enums and public methods tells the Android shrinker not to
 * remove or rename them, so they can still be reached by name, for example through reflection.
 */
@Keep
public class WebSettings {

    /**
     * Cache-mode values for setCacheMode and getCacheMode. They are forwarded as plain ints, and
     * this class does not restrict an int to these five values.
     */
    @Keep
    public static final int LOAD_DEFAULT = -1;

    @Keep
    public static final int LOAD_NORMAL = 0;

    @Keep
    public static final int LOAD_CACHE_ELSE_NETWORK = 1;

    @Keep
    public static final int LOAD_NO_CACHE = 2;

    @Keep
    public static final int LOAD_CACHE_ONLY = 3;

    /**
     * Values for setMixedContentMode, forwarded unchanged. With no backing object,
     * getMixedContentMode reports 0, which has the same value as MIXED_CONTENT_ALWAYS_ALLOW.
     */
    @Keep
    public static final int MIXED_CONTENT_ALWAYS_ALLOW = 0;

    @Keep
    public static final int MIXED_CONTENT_NEVER_ALLOW = 1;

    @Keep
    public static final int MIXED_CONTENT_COMPATIBILITY_MODE = 2;

    /**
     * Backing settings object given to the constructor and assigned nowhere else. Every forwarding
     * method tests it for null before using it.
     */
    private IWebSettings mVivoWebSettings = null;
    /**
     * Proxy that implements IWebSettingsExtension. It is created once in the constructor and
     * returned as is by getExtension, so it is non-null once construction finishes.
     */
    private IWebSettingsExtension mExtension = null;

    private boolean useV5() {
        return V5Loader.useV5();
    }

    /**
     * Accepts a null settings object. The wrapper is then inert: setters are ignored and getters
     * return their fallbacks, but getExtension still returns a proxy.
     */
    public WebSettings(IWebSettings settings) {
        mVivoWebSettings = settings;

        // The extension is exposed through a proxy that forwards to the underlying extension, if any
        MirrorInvocationHandler mirrorInvocationHandler = new MirrorInvocationHandler();
        // The wrapped object's getExtension is called only here, once per wrapper, and only when
        // settings is non-null. Otherwise the handler's target is set to null.
        mirrorInvocationHandler.setTarget(mVivoWebSettings == null ? null : mVivoWebSettings.getExtension());
        // Proxy.newProxyInstance builds an object that implements only IWebSettingsExtension and
        // routes every call on it to mirrorInvocationHandler. The proxy is defined in this class's
        // class loader, which must be able to see IWebSettingsExtension. It is built even when the
        // target above is null.
        mExtension = (IWebSettingsExtension) Proxy.newProxyInstance(WebSettings.class.getClassLoader(),
                new Class[]{IWebSettingsExtension.class}, mirrorInvocationHandler);

    }

    /**
     * Public counterpart of IWebSettings.RenderPriority. setRenderPriority maps each constant to
     * the IWebSettings constant of the same name.
     */
    @Keep
    public enum RenderPriority {
        NORMAL,
        HIGH,
        LOW
    }

    /**
     * Mapped both ways by constant in getLayoutAlgorithm and setLayoutAlgorithm, with NORMAL as
     * the fallback in each direction.
     */
    @Keep
    public enum LayoutAlgorithm {
        NORMAL,
        SINGLE_COLUMN,
        NARROW_COLUMNS,
        TEXT_AUTOSIZING
    }

    /**
     * The numbers 150, 100 and 75 are kept in value for callers only. setDefaultZoom and
     * getDefaultZoom translate by constant and never send or read these numbers.
     */
    @Keep
    public enum ZoomDensity {
        FAR(150),
        MEDIUM(100),
        CLOSE(75);

        public final int getValue() {
            return value;
        }

        /**
         * Public and final, readable directly or through getValue. For example, CLOSE.value and
         * CLOSE.getValue() both give 75.
         */
        public final int value;

        ZoomDensity(int size) {
            value = size;
        }
    }

    /**
     * As with ZoomDensity, value (50 to 200) is never passed on. setTextSize and getTextSize map
     * by constant, so LARGER becomes IWebSettings.TextSize.LARGER, not the number 150.
     */
    @Keep
    public enum TextSize {
        SMALLEST(50),
        SMALLER(75),
        NORMAL(100),
        LARGER(150),
        LARGEST(200);

        TextSize(int id) {
            value = id;
        }

        /**
         * Only readable as a field; this enum has no getter method, unlike ZoomDensity.
         */
        public final int value;

    }

    /**
     * ON_DEMAND, not OFF, is the fallback that setPluginState and getPluginState use.
     */
    @Keep
    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    /**
     * This is the forwarding pattern of every plain setter in this class: when no settings object
     * was supplied, the call is dropped without error.
     */
    @Keep
    public void setNavDump(boolean useDump) {
        if (mVivoWebSettings != null) mVivoWebSettings.setNavDump(useDump);
    }

    /**
     * The short-circuit && yields false without dereferencing a null backing object. Other boolean
     * getters, such as getAcceptThirdPartyCookies, do the same with an explicit if and return
     * false.
     */
    @Keep
    public boolean getNavDump() {
        return mVivoWebSettings != null && mVivoWebSettings.getNavDump();
    }

    @Keep
    public void setSupportZoom(boolean support) {
        if (mVivoWebSettings != null) mVivoWebSettings.setSupportZoom(support);
    }

    @Keep
    public boolean supportZoom() {
        return mVivoWebSettings != null && mVivoWebSettings.supportZoom();
    }

    @Keep
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        if (mVivoWebSettings != null) mVivoWebSettings.setMediaPlaybackRequiresUserGesture(require);
    }

    @Keep
    public boolean getMediaPlaybackRequiresUserGesture() {
        return mVivoWebSettings != null && mVivoWebSettings.getMediaPlaybackRequiresUserGesture();
    }

    @Keep
    public void setBuiltInZoomControls(boolean enabled) {
        if (mVivoWebSettings != null) mVivoWebSettings.setBuiltInZoomControls(enabled);
    }

    @Keep
    public boolean getBuiltInZoomControls() {
        return mVivoWebSettings != null && mVivoWebSettings.getBuiltInZoomControls();
    }

    @Keep
    public void setDisplayZoomControls(boolean enabled) {
        if (mVivoWebSettings != null) mVivoWebSettings.setDisplayZoomControls(enabled);
    }

    @Keep
    public boolean getDisplayZoomControls() {
        return mVivoWebSettings != null && mVivoWebSettings.getDisplayZoomControls();
    }

    /**
     * File and content access flags are passed through as given. With no backing object their
     * getters report false.
     */
    @Keep
    public void setAllowFileAccess(boolean allow) {
        if (mVivoWebSettings != null) mVivoWebSettings.setAllowFileAccess(allow);
    }

    @Keep
    public boolean getAllowFileAccess() {
        return mVivoWebSettings != null && mVivoWebSettings.getAllowFileAccess();
    }

    @Keep
    public void setLoadWithOverviewMode(boolean overview) {
        if (mVivoWebSettings != null) mVivoWebSettings.setLoadWithOverviewMode(overview);
    }

    @Keep
    public boolean getLoadWithOverviewMode() {
        return mVivoWebSettings != null && mVivoWebSettings.getLoadWithOverviewMode();
    }

    /**
     * Third-party cookie acceptance is held by the backing settings object. This wrapper keeps no
     * copy, so getAcceptThirdPartyCookies always reads from that object.
     */
    @Keep
    public void setAcceptThirdPartyCookies(boolean accept) {
        if (mVivoWebSettings != null) mVivoWebSettings.setAcceptThirdPartyCookies(accept);
    }

    @Keep
    public boolean getAcceptThirdPartyCookies() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getAcceptThirdPartyCookies();
        return false;
    }

    @Keep
    public void setAllowContentAccess(boolean allow) {
        if (mVivoWebSettings != null) mVivoWebSettings.setAllowContentAccess(allow);
    }

    @Keep
    public boolean getAllowContentAccess() {
        return mVivoWebSettings != null && mVivoWebSettings.getAllowContentAccess();
    }

    /**
     * Forwarded as is. getUseWebViewBackgroundForOverscrollBackground falls back to false.
     */
    @Keep
    public void setUseWebViewBackgroundForOverscrollBackground(boolean enabled) {
        if (mVivoWebSettings != null)
            mVivoWebSettings.setUseWebViewBackgroundForOverscrollBackground(enabled);
    }

    @Keep
    public boolean getUseWebViewBackgroundForOverscrollBackground() {
        if (mVivoWebSettings != null)
            return mVivoWebSettings.getUseWebViewBackgroundForOverscrollBackground();
        return false;
    }

    /**
     * Translates the backing IWebSettings.ZoomDensity constant to the local one by name. The case
     * labels are the backing enum's constants. A switch on an enum needs a non-null value, so the
     * backing getter must not return null or a NullPointerException is thrown here. MEDIUM is
     * returned when there is no backing object and for any backing constant not listed.
     */
    @Keep
    public ZoomDensity getDefaultZoom() {
        if (mVivoWebSettings != null) {
            switch (mVivoWebSettings.getDefaultZoom()) {
                case FAR:
                    return ZoomDensity.FAR;
                case MEDIUM:
                    return ZoomDensity.MEDIUM;
                case CLOSE:
                    return ZoomDensity.CLOSE;
                default:
                    return ZoomDensity.MEDIUM;
            }
        }
        return ZoomDensity.MEDIUM;
    }

    /**
     * Synchronized on this wrapper, as are the layout, font, image, network, JavaScript, plugin,
     * storage, viewport, text and user-agent accessors. The zoom, cache-mode, mixed-content,
     * cookie and form-data accessors are not synchronized. The lock only orders calls made through
     * this wrapper instance, not calls made on the IWebSettings object directly.
     */
    @Keep
    public synchronized LayoutAlgorithm getLayoutAlgorithm() {
        if (mVivoWebSettings != null) {
            switch (mVivoWebSettings.getLayoutAlgorithm()) {
                case NORMAL:
                    return LayoutAlgorithm.NORMAL;
                case SINGLE_COLUMN:
                    return LayoutAlgorithm.SINGLE_COLUMN;
                case NARROW_COLUMNS:
                    return LayoutAlgorithm.NARROW_COLUMNS;
                case TEXT_AUTOSIZING:
                    return LayoutAlgorithm.TEXT_AUTOSIZING;
                default:
                    return LayoutAlgorithm.NORMAL;
            }
        }
        return LayoutAlgorithm.NORMAL;
    }

    /**
     * Each LayoutAlgorithm constant has its own case, so the default only comes into play if a
     * constant is added to LayoutAlgorithm. A null argument throws NullPointerException at the
     * switch when a backing object exists. When there is none, the null check comes first and the
     * call is ignored.
     */
    @Keep
    public synchronized void setLayoutAlgorithm(LayoutAlgorithm l) {
        if (mVivoWebSettings != null) {
            IWebSettings.LayoutAlgorithm algorithm;
            switch (l) {
                case NORMAL:
                    algorithm = IWebSettings.LayoutAlgorithm.NORMAL;
                    break;
                case SINGLE_COLUMN:
                    algorithm = IWebSettings.LayoutAlgorithm.SINGLE_COLUMN;
                    break;
                case NARROW_COLUMNS:
                    algorithm = IWebSettings.LayoutAlgorithm.NARROW_COLUMNS;
                    break;
                case TEXT_AUTOSIZING:
                    algorithm = IWebSettings.LayoutAlgorithm.TEXT_AUTOSIZING;
                    break;
                default:
                    algorithm = IWebSettings.LayoutAlgorithm.NORMAL;
            }
            mVivoWebSettings.setLayoutAlgorithm(algorithm);
        }

    }

    /**
     * Font-family setters forward the string unchanged. With no backing object each font-family
     * getter returns an empty string rather than null.
     */
    @Keep
    public synchronized void setStandardFontFamily(String font) {
        if (mVivoWebSettings != null) mVivoWebSettings.setStandardFontFamily(font);
    }

    @Keep
    public synchronized String getStandardFontFamily() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getStandardFontFamily();
        return "";
    }

    @Keep
    public synchronized void setFixedFontFamily(String font) {
        if (mVivoWebSettings != null) mVivoWebSettings.setFixedFontFamily(font);
    }

    @Keep
    public synchronized String getFixedFontFamily() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getFixedFontFamily();
        return "";
    }

    @Keep
    public synchronized void setSansSerifFontFamily(String font) {
        if (mVivoWebSettings != null) mVivoWebSettings.setSansSerifFontFamily(font);
    }

    @Keep
    public synchronized String getSansSerifFontFamily() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getSansSerifFontFamily();
        return "";
    }

    @Keep
    public synchronized void setSerifFontFamily(String font) {
        if (mVivoWebSettings != null) mVivoWebSettings.setSerifFontFamily(font);
    }

    @Keep
    public synchronized String getSerifFontFamily() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getSerifFontFamily();
        return "";
    }

    @Keep
    public synchronized void setCursiveFontFamily(String font) {
        if (mVivoWebSettings != null) mVivoWebSettings.setCursiveFontFamily(font);
    }

    @Keep
    public synchronized String getCursiveFontFamily() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getCursiveFontFamily();
        return "";
    }

    @Keep
    public synchronized void setFantasyFontFamily(String font) {
        if (mVivoWebSettings != null) mVivoWebSettings.setFantasyFontFamily(font);
    }

    @Keep
    public synchronized String getFantasyFontFamily() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getFantasyFontFamily();
        return "";
    }

    /**
     * Size getters fall back to 1 when there is no backing object. For example, getMinimumFontSize
     * and getDefaultFontSize both return 1, not 0. Setters pass the int on without any range check
     * in this class.
     */
    @Keep
    public synchronized void setMinimumFontSize(int size) {
        if (mVivoWebSettings != null) mVivoWebSettings.setMinimumFontSize(size);
    }

    @Keep
    public synchronized int getMinimumFontSize() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getMinimumFontSize();
        return 1;
    }

    /**
     * Same forwarding as setMinimumFontSize but for the logical minimum. Its getter also falls
     * back to 1.
     */
    @Keep
    public synchronized void setMinimumLogicalFontSize(int size) {
        if (mVivoWebSettings != null) {
            mVivoWebSettings.setMinimumLogicalFontSize(size);
        }
    }

    @Keep
    public synchronized int getMinimumLogicalFontSize() {
        if (mVivoWebSettings != null) {
            return mVivoWebSettings.getMinimumLogicalFontSize();
        }
        return 1;
    }

    @Keep
    public synchronized void setDefaultFontSize(int size) {
        if (mVivoWebSettings != null) {
            mVivoWebSettings.setDefaultFontSize(size);
        }
    }

    @Keep
    public synchronized int getDefaultFontSize() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getDefaultFontSize();
        return 1;
    }

    @Keep
    public synchronized void setDefaultFixedFontSize(int size) {
        if (mVivoWebSettings != null) mVivoWebSettings.setDefaultFixedFontSize(size);
    }

    @Keep
    public synchronized int getDefaultFixedFontSize() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getDefaultFixedFontSize();
        return 1;
    }

    /**
     * Image and network blocking flags are forwarded unchanged. All three getters in this group
     * return false when no backing object exists.
     */
    @Keep
    public synchronized void setLoadsImagesAutomatically(boolean flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setLoadsImagesAutomatically(flag);
    }

    @Keep
    public synchronized boolean getLoadsImagesAutomatically() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getLoadsImagesAutomatically();
        return false;
    }

    @Keep
    public synchronized void setBlockNetworkImage(boolean flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setBlockNetworkImage(flag);
    }

    @Keep
    public synchronized boolean getBlockNetworkImage() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getBlockNetworkImage();
        return false;
    }

    @Keep
    public synchronized void setBlockNetworkLoads(boolean flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setBlockNetworkLoads(flag);
    }

    @Keep
    public synchronized boolean getBlockNetworkLoads() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getBlockNetworkLoads();
        return false;
    }

    /**
     * The int is forwarded as given; this class puts no bounds on it.
     */
    @Keep
    public void setDoubleTapZoom(int doubleTapZoom) {
        if (mVivoWebSettings != null) mVivoWebSettings.setDoubleTapZoom(doubleTapZoom);
    }

    /**
     * Smooth-transition flag. enableSmoothTransition reports false without a backing object.
     */
    @Keep
    public void setEnableSmoothTransition(boolean enable) {
        if (mVivoWebSettings != null) mVivoWebSettings.setEnableSmoothTransition(enable);
    }

    @Keep
    public boolean enableSmoothTransition() {
        return mVivoWebSettings != null && mVivoWebSettings.enableSmoothTransition();
    }

    /**
     * Forwarded unchanged. getLightTouchEnabled falls back to false.
     */
    @Keep
    public void setLightTouchEnabled(boolean enabled) {
        if (mVivoWebSettings != null) mVivoWebSettings.setLightTouchEnabled(enabled);
    }

    @Keep
    public boolean getLightTouchEnabled() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getLightTouchEnabled();
        return false;
    }

    /**
     * Pairs with getJavaScriptEnabled further down. Both are synchronized and default to false.
     */
    @Keep
    public synchronized void setJavaScriptEnabled(boolean flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setJavaScriptEnabled(flag);
    }

    /**
     * The two file-URL access flags are independent pass-throughs. Their getters each return false
     * with no backing object.
     */
    @Keep
    public synchronized void setAllowUniversalAccessFromFileURLs(boolean flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setAllowUniversalAccessFromFileURLs(flag);
    }

    @Keep
    public synchronized void setAllowFileAccessFromFileURLs(boolean flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setAllowFileAccessFromFileURLs(flag);
    }

    @Keep
    public synchronized boolean getAllowFileAccessFromFileURLs() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getAllowFileAccessFromFileURLs();
        return false;
    }

    @Keep
    public synchronized boolean getAllowUniversalAccessFromFileURLs() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getAllowUniversalAccessFromFileURLs();
        return false;
    }

    @Keep
    public synchronized void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        if (mVivoWebSettings != null) {
            mVivoWebSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
        }
    }

    /**
     * Encoding name is forwarded as given. getDefaultTextEncodingName falls back to an empty
     * string.
     */
    @Keep
    public synchronized void setDefaultTextEncodingName(String encoding) {
        if (mVivoWebSettings != null) mVivoWebSettings.setDefaultTextEncodingName(encoding);
    }

    @Keep
    public synchronized String getDefaultTextEncodingName() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getDefaultTextEncodingName();
        return "";
    }

    /**
     * Replaces the user-agent string on the backing object. getUserAgentString falls back to an
     * empty string, while getUserAgent further down falls back to null.
     */
    @Keep
    public synchronized void setUserAgentString(String ua) {
        if (mVivoWebSettings != null) mVivoWebSettings.setUserAgentString(ua);
    }

    @Keep
    public synchronized String getUserAgentString() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getUserAgentString();
        return "";
    }

    @Keep
    public void setNeedInitialFocus(boolean flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setNeedInitialFocus(flag);
    }

    /**
     * Accepts any int, normally one of the LOAD_ constants. For example,
     * setCacheMode(LOAD_CACHE_ONLY) forwards 3.
     */
    @Keep
    public void setCacheMode(int mode) {
        if (mVivoWebSettings != null) mVivoWebSettings.setCacheMode(mode);
    }

    /**
     * The fallback is 0, which equals LOAD_NORMAL, not LOAD_DEFAULT (-1), so a wrapper with no
     * backing object reports a different mode than the default constant.
     */
    @Keep
    public int getCacheMode() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getCacheMode();
        return 0;
    }

    /**
     * Plain boolean toggle, kept separately from setPluginState. getPluginsEnabled falls back to
     * false.
     */
    @Keep
    public synchronized void setPluginsEnabled(boolean flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setPluginsEnabled(flag);
    }

    /**
     * Uses the same translation scheme as setLayoutAlgorithm, with ON_DEMAND as the default. For
     * example, OFF is sent as IWebSettings.PluginState.OFF. A null state throws only when a
     * backing object is present.
     */
    @Keep
    public synchronized void setPluginState(PluginState state) {
        if (mVivoWebSettings != null) {
            IWebSettings.PluginState pluginState;
            switch (state) {
                case ON:
                    pluginState = IWebSettings.PluginState.ON;
                    break;
                case ON_DEMAND:
                    pluginState = IWebSettings.PluginState.ON_DEMAND;
                    break;
                case OFF:
                    pluginState = IWebSettings.PluginState.OFF;
                    break;
                default:
                    pluginState = IWebSettings.PluginState.ON_DEMAND;
            }
            mVivoWebSettings.setPluginState(pluginState);
        }
    }

    /**
     * Returns ON_DEMAND both when there is no backing object and for any backing constant other
     * than ON, ON_DEMAND and OFF. The backing getter must not return null.
     */
    @Keep
    public synchronized PluginState getPluginState() {
        if (mVivoWebSettings != null) {
            switch (mVivoWebSettings.getPluginState()) {
                case ON:
                    return PluginState.ON;
                case ON_DEMAND:
                    return PluginState.ON_DEMAND;
                case OFF:
                    return PluginState.OFF;
                default:
                    return PluginState.ON_DEMAND;
            }
        }
        return PluginState.ON_DEMAND;
    }

    @Keep
    public synchronized boolean getPluginsEnabled() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getPluginsEnabled();
        return false;
    }

    /**
     * Path string forwarded unchanged. getPluginsPath falls back to an empty string.
     */
    @Keep
    public synchronized void setPluginsPath(String pluginsPath) {
        if (mVivoWebSettings != null) mVivoWebSettings.setPluginsPath(pluginsPath);
    }

    @Keep
    public synchronized String getPluginsPath() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getPluginsPath();
        return "";
    }

    /**
     * Maps NORMAL, HIGH and LOW to the IWebSettings constants of the same name, with NORMAL as the
     * default. A null priority throws only when a backing object is present.
     */
    @Keep
    public synchronized void setRenderPriority(RenderPriority priority) {
        if (mVivoWebSettings != null) {
            IWebSettings.RenderPriority renderPriority;
            switch (priority) {
                case NORMAL:
                    renderPriority = IWebSettings.RenderPriority.NORMAL;
                    break;
                case HIGH:
                    renderPriority = IWebSettings.RenderPriority.HIGH;
                    break;
                case LOW:
                    renderPriority = IWebSettings.RenderPriority.LOW;
                    break;
                default:
                    renderPriority = IWebSettings.RenderPriority.NORMAL;
            }
            mVivoWebSettings.setRenderPriority(renderPriority);
        }
    }

    /**
     * Database, geolocation and app-cache paths and sizes are forwarded exactly as given. This
     * class does not validate them.
     */
    @Keep
    public synchronized void setDatabasePath(String databasePath) {
        if (mVivoWebSettings != null) mVivoWebSettings.setDatabasePath(databasePath);
    }

    @Keep
    public synchronized void setGeolocationDatabasePath(String databasePath) {
        if (mVivoWebSettings != null)
            mVivoWebSettings.setGeolocationDatabasePath(databasePath);
    }

    @Keep
    public synchronized void setGeolocationEnabled(boolean flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setGeolocationEnabled(flag);
    }

    @Keep
    public synchronized void setAppCacheEnabled(boolean flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setAppCacheEnabled(flag);
    }

    @Keep
    public synchronized void setAppCachePath(String appCachePath) {
        if (mVivoWebSettings != null) mVivoWebSettings.setAppCachePath(appCachePath);
    }

    /**
     * The maximum size is a long and is passed on without conversion.
     */
    @Keep
    public synchronized void setAppCacheMaxSize(long appCacheMaxSize) {

        if (mVivoWebSettings != null) mVivoWebSettings.setAppCacheMaxSize(appCacheMaxSize);

    }

    @Keep
    public synchronized void setDatabaseEnabled(boolean flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setDatabaseEnabled(flag);
    }

    /**
     * Synchronized like setJavaScriptEnabled. It returns false when no backing object exists.
     */
    @Keep
    public synchronized boolean getJavaScriptEnabled() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getJavaScriptEnabled();
        return false;
    }

    @Keep
    public synchronized boolean getJavaScriptCanOpenWindowsAutomatically() {
        if (mVivoWebSettings != null) {
            return mVivoWebSettings.getJavaScriptCanOpenWindowsAutomatically();
        }
        return false;
    }

    /**
     * Reverse of getDefaultZoom, with MEDIUM as the default. If the backing object stores the
     * value, a set then get returns the same constant: FAR goes out as
     * IWebSettings.ZoomDensity.FAR and comes back as ZoomDensity.FAR.
     */
    @Keep
    public void setDefaultZoom(ZoomDensity zoom) {
        if (mVivoWebSettings != null) {
            IWebSettings.ZoomDensity density;
            switch (zoom) {
                case FAR:
                    density = IWebSettings.ZoomDensity.FAR;
                    break;
                case MEDIUM:
                    density = IWebSettings.ZoomDensity.MEDIUM;
                    break;
                case CLOSE:
                    density = IWebSettings.ZoomDensity.CLOSE;
                    break;
                default:
                    density = IWebSettings.ZoomDensity.MEDIUM;
            }
            mVivoWebSettings.setDefaultZoom(density);
        }
    }

    /**
     * Forwarded unchanged. getUseDoubleTree falls back to false.
     */
    @Keep
    public synchronized void setUseDoubleTree(boolean use) {
        if (mVivoWebSettings != null) mVivoWebSettings.setUseDoubleTree(use);
    }

    @Keep
    public synchronized boolean getUseDoubleTree() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getUseDoubleTree();
        return false;
    }

    /**
     * Wide viewport and multiple-window flags are pass-throughs. Their getters report false with
     * no backing object.
     */
    @Keep
    public synchronized void setUseWideViewPort(boolean use) {
        if (mVivoWebSettings != null) mVivoWebSettings.setUseWideViewPort(use);
    }

    @Keep
    public synchronized boolean getUseWideViewPort() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getUseWideViewPort();
        return false;
    }

    @Keep
    public synchronized void setSupportMultipleWindows(boolean support) {
        if (mVivoWebSettings != null) mVivoWebSettings.setSupportMultipleWindows(support);
    }

    @Keep
    public synchronized boolean supportMultipleWindows() {
        if (mVivoWebSettings != null) return mVivoWebSettings.supportMultipleWindows();
        return false;
    }

    /**
     * Takes a plain int, unlike setTextSize, which takes an enum. getTextZoom falls back to 1 when
     * there is no backing object.
     */
    @Keep
    public synchronized void setTextZoom(int textZoom) {
        if (mVivoWebSettings != null) mVivoWebSettings.setTextZoom(textZoom);
    }

    @Keep
    public synchronized int getTextZoom() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getTextZoom();
        return 1;
    }

    /**
     * Form-data and password saving flags forward directly. Both getters return false without a
     * backing object, and neither pair is synchronized.
     */
    @Keep
    public boolean getSaveFormData() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getSaveFormData();
        return false;
    }

    @Keep
    public void setSaveFormData(boolean save) {
        if (mVivoWebSettings != null) mVivoWebSettings.setSaveFormData(save);
    }

    @Keep
    public boolean getSavePassword() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getSavePassword();
        return false;
    }

    @Keep
    public void setSavePassword(boolean save) {
        if (mVivoWebSettings != null) mVivoWebSettings.setSavePassword(save);
    }

    /**
     * Every TextSize constant has its own case, so the NORMAL default is reached only if a
     * constant is added. The enum's value field is not involved in the mapping.
     */
    @Keep
    public synchronized void setTextSize(TextSize t) {
        if (mVivoWebSettings != null) {
            IWebSettings.TextSize size;
            switch (t) {
                case SMALLEST:
                    size = IWebSettings.TextSize.SMALLEST;
                    break;
                case SMALLER:
                    size = IWebSettings.TextSize.SMALLER;
                    break;
                case NORMAL:
                    size = IWebSettings.TextSize.NORMAL;
                    break;
                case LARGER:
                    size = IWebSettings.TextSize.LARGER;
                    break;
                case LARGEST:
                    size = IWebSettings.TextSize.LARGEST;
                    break;
                default:
                    size = IWebSettings.TextSize.NORMAL;
            }
            mVivoWebSettings.setTextSize(size);
        }
    }

    /**
     * Assigns through a local variable and break instead of returning directly, but behaves like
     * the other enum getters. It gives NORMAL when there is no backing object or the backing
     * constant is not listed.
     */
    @Keep
    public synchronized TextSize getTextSize() {
        if (mVivoWebSettings != null) {
            TextSize textSize;
            switch (mVivoWebSettings.getTextSize()) {
                case SMALLEST:
                    textSize = TextSize.SMALLEST;
                    break;
                case SMALLER:
                    textSize = TextSize.SMALLER;
                    break;
                case NORMAL:
                    textSize = TextSize.NORMAL;
                    break;
                case LARGER:
                    textSize = TextSize.LARGER;
                    break;
                case LARGEST:
                    textSize = TextSize.LARGEST;
                    break;
                default:
                    textSize = TextSize.NORMAL;
            }
            return textSize;
        }
        return TextSize.NORMAL;
    }

    /**
     * Database path and enabled flag fall back to an empty string and false respectively.
     */
    @Keep
    public synchronized String getDatabasePath() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getDatabasePath();
        return "";
    }

    @Keep
    public synchronized boolean getDatabaseEnabled() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getDatabaseEnabled();
        return false;
    }

    /**
     * DOM storage flag, forwarded unchanged, with false as the fallback for its getter.
     */
    @Keep
    public synchronized void setDomStorageEnabled(boolean flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setDomStorageEnabled(flag);
    }

    @Keep
    public synchronized boolean getDomStorageEnabled() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getDomStorageEnabled();
        return false;
    }

    /**
     * Unlike getUserAgentString, this falls back to null rather than an empty string, so callers
     * must handle null when no backing object exists.
     */
    @Keep
    public synchronized String getUserAgent() {
        if (mVivoWebSettings != null) {
            return mVivoWebSettings.getUserAgent();
        }
        return null;
    }

    /**
     * The int flag is forwarded unchanged. What each value selects is decided by the backing
     * settings object, not here.
     */
    @Keep
    public synchronized void setUserAgent(int flag) {
        if (mVivoWebSettings != null) mVivoWebSettings.setUserAgent(flag);
    }

    /**
     * Forwarded unchanged. The matching getter falls back to false.
     */
    @Keep
    public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean enable) {
        if (mVivoWebSettings != null)
            mVivoWebSettings.setVideoOverlayForEmbeddedEncryptedVideoEnabled(enable);
    }

    @Keep
    public boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled() {
        if (mVivoWebSettings != null)
            return mVivoWebSettings.getVideoOverlayForEmbeddedEncryptedVideoEnabled();
        return false;
    }

    /**
     * Any int is accepted and forwarded. The MIXED_CONTENT_ constants are the expected inputs.
     */
    @Keep
    public void setMixedContentMode(int mode) {
        if (mVivoWebSettings != null) mVivoWebSettings.setMixedContentMode(mode);
    }

    @Keep
    public int getMixedContentMode() {
        if (mVivoWebSettings != null) return mVivoWebSettings.getMixedContentMode();
        return 0;
    }

    /**
     * Returns the proxy built in the constructor. It is the same instance on every call and exists
     * even when no settings object was given. Calls on it go through the MirrorInvocationHandler
     * set up there.
     */
    public IWebSettingsExtension getExtension() {
        return mExtension;
    }
}
