/*
 * Adapts a platform android.webkit.WebSettings to the IWebSettings interface so that code written
 * against that interface can drive the system WebView's settings. Most getters and setters forward
 * to the wrapped webSettings field after a null check. When that field is null, setters do nothing
 * and getters return fixed fallbacks such as false, 0, 1, an empty string or a default enum
 * constant. Enum-typed settings are translated constant by constant between the interface's nested
 * enums and the WebSettings enums, in both directions. A few settings are reached through
 * reflection and swallow any failure with a logged warning, several interface members do nothing
 * at all, and the extension object is built once in the constructor as a dynamic proxy.
 */
package webview.compat.settings;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

import com.vivo.v5.interfaces.IWebSettings;
import com.vivo.v5.interfaces.extension.IWebSettingsExtension;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.loader.proxy.MirrorInvocationHandler;
import vivo.util.VLog;

/**
 * Holds no state beyond its two public fields. Synchronized members lock on this adapter, so they
 * serialize only with each other on the same instance; unsynchronized members take no lock.
 */
public class SystemWebSettingsAdapter implements IWebSettings {

    /**
     * The wrapped platform settings. It is public and non-final, so it may be null from
     * construction or later reassignment, and each delegating member tests it for null at call
     * time.
     */
    public WebSettings webSettings;
    /**
     * Proxy implementing IWebSettingsExtension, created once per adapter. getExtension returns
     * this same instance, so reassigning the field changes what later callers receive.
     */
    public IWebSettingsExtension extension;

    /**
     * Stores settings as given, null included, and builds the extension proxy. With a null
     * settings, every delegating call on the adapter falls back to its default.
     */
    public SystemWebSettingsAdapter(WebSettings settings){
        webSettings = settings;
        // Extension calls go to a proxy whose handler has no target
        MirrorInvocationHandler invocationHandler = new MirrorInvocationHandler();
        // The handler is given an explicit null target before it is wrapped; how it answers calls
        // in that state is up to MirrorInvocationHandler.
        invocationHandler.setTarget(null);
        // The proxy implements only IWebSettingsExtension and uses this class's loader, so the
        // cast succeeds, and every interface method called on it is routed to invocationHandler.
        extension = (IWebSettingsExtension) Proxy.newProxyInstance(SystemWebSettingsAdapter.class.getClassLoader(),
                new Class[] { IWebSettingsExtension.class }, invocationHandler);
    }

    @Override
    public boolean enableSmoothTransition() {
        // The short-circuit && keeps a null webSettings from being dereferenced and makes false
        // the fallback; the other boolean getters use the same pattern.
        return webSettings != null && webSettings.enableSmoothTransition();
    }

    @Override
    public boolean getAcceptThirdPartyCookies() {
        if (webSettings != null) {
            try {
                // The method is looked up by reflection on every call instead of being called
                // directly. getDeclaredMethod finds only a method declared on WebSettings itself,
                // so an inherited or absent one throws NoSuchMethodException and lands in the
                // catch.
                Method method = Class.forName("android.webkit.WebSettings").getDeclaredMethod("getAcceptThirdPartyCookies");
                // setAccessible allows a non-public declaration to be invoked. It is repeated on
                // every call because the Method object is not cached.
                method.setAccessible(true);
                // The result is cast to Boolean and unboxed. A null or non-Boolean return throws
                // inside the try, so it is handled the same way as a missing method.
                return (Boolean) method.invoke(webSettings);
            } catch (Exception e) {
                // Any failure is only logged under the WebSettingsSystem tag and then falls
                // through to return false, so callers cannot tell an unsupported API from a
                // genuine false.
                VLog.w("WebSettingsSystem", "Current system do not support this API!");
            }
        }
        return false;
    }

    @Override
    public boolean getAllowContentAccess() {
        return webSettings != null && webSettings.getAllowContentAccess();
    }

    @Override
    public boolean getAllowFileAccess() {
        return webSettings != null && webSettings.getAllowFileAccess();
    }

    /**
     * Unlike the getters above, this one is synchronized, so it waits for any synchronized setter
     * running on the same adapter to finish.
     */
    @Override
    public synchronized boolean getAllowFileAccessFromFileURLs() {
        return webSettings != null && webSettings.getAllowFileAccessFromFileURLs();
    }

    @Override
    public synchronized boolean getAllowUniversalAccessFromFileURLs() {
        return webSettings != null && webSettings.getAllowUniversalAccessFromFileURLs();
    }

    @Override
    public synchronized boolean getBlockNetworkImage() {
        return webSettings != null && webSettings.getBlockNetworkImage();
    }

    @Override
    public synchronized boolean getBlockNetworkLoads() {
        return webSettings != null && webSettings.getBlockNetworkLoads();
    }

    @Override
    public boolean getBuiltInZoomControls() {
        return webSettings != null && webSettings.getBuiltInZoomControls();
    }

    @Override
    public int getCacheMode() {
        // With no webSettings the cache mode falls back to 0, which is returned as a plain int.
        return webSettings != null ? webSettings.getCacheMode()
                : 0;
    }

    @Override
    public synchronized String getCursiveFontFamily() {
        // String getters fall back to an empty string, not null, when webSettings is null. A null
        // returned by webSettings itself is passed through unchanged.
        return webSettings != null ? webSettings.getCursiveFontFamily() : "";
    }

    @Override
    public synchronized boolean getDatabaseEnabled() {
        return webSettings != null && webSettings.getDatabaseEnabled();
    }

    @Override
    public synchronized String getDatabasePath() {
        return webSettings != null ? webSettings.getDatabasePath() : "";
    }

    @Override
    public synchronized int getDefaultFixedFontSize() {
        // Size getters fall back to 1, not 0, when webSettings is null. getDefaultFontSize,
        // getMinimumFontSize, getMinimumLogicalFontSize and getTextZoom use the same fallback.
        return webSettings != null ? webSettings.getDefaultFixedFontSize() : 1;
    }

    @Override
    public synchronized int getDefaultFontSize() {
        return webSettings != null ? webSettings.getDefaultFontSize() : 1;
    }

    @Override
    public synchronized String getDefaultTextEncodingName() {
        return webSettings != null ? webSettings.getDefaultTextEncodingName() : "";
    }

    @Override
    public ZoomDensity getDefaultZoom() {
        if (webSettings != null) {
            ZoomDensity webView4ZoomDensity;
            // Copies each platform constant to the same-named interface constant. For example, a
            // platform CLOSE yields ZoomDensity.CLOSE, and any constant not listed maps to MEDIUM.
            switch (webSettings.getDefaultZoom()) {
                case FAR:
                    webView4ZoomDensity = ZoomDensity.FAR;
                    break;
                case MEDIUM:
                    webView4ZoomDensity = ZoomDensity.MEDIUM;
                    break;
                case CLOSE:
                    webView4ZoomDensity = ZoomDensity.CLOSE;
                    break;
                default:
                    webView4ZoomDensity = ZoomDensity.MEDIUM;
                    break;
            }
            return webView4ZoomDensity;
        }
        // MEDIUM is also the result when webSettings is null, matching the default branch above.
        return ZoomDensity.MEDIUM;
    }

    @Override
    public boolean getDisplayZoomControls() {
        return webSettings != null && webSettings.getDisplayZoomControls();
    }

    @Override
    public synchronized boolean getDomStorageEnabled() {
        return webSettings != null && webSettings.getDomStorageEnabled();
    }

    @Override
    public boolean getNavDump() {
        // Constant false. setNavDump discards its argument, so a set followed by a get never
        // round-trips.
        return false;
    }

    @Override
    public IWebSettingsExtension getExtension() {
        // Returns the proxy built in the constructor. Proxy.newProxyInstance does not return null,
        // so this is non-null unless the public field was reassigned.
        return extension;
    }

    @Override
    public synchronized String getFantasyFontFamily() {
        return webSettings != null ? webSettings.getFantasyFontFamily() : "";
    }

    @Override
    public synchronized String getFixedFontFamily() {
        return webSettings != null ? webSettings.getFixedFontFamily() : "";
    }

    @Override
    public synchronized boolean getJavaScriptCanOpenWindowsAutomatically() {
        return webSettings != null && webSettings.getJavaScriptCanOpenWindowsAutomatically();
    }

    @Override
    public synchronized boolean getJavaScriptEnabled() {
        return webSettings != null && webSettings.getJavaScriptEnabled();
    }

    @Override
    public synchronized LayoutAlgorithm getLayoutAlgorithm() {
        if (webSettings != null) {
            LayoutAlgorithm webView4LayoutAlgorithm;
            // The four layout algorithms map one to one by name. For example, platform
            // TEXT_AUTOSIZING becomes LayoutAlgorithm.TEXT_AUTOSIZING, and any other constant
            // falls to NORMAL.
            switch (webSettings.getLayoutAlgorithm()) {
                case NORMAL:
                    webView4LayoutAlgorithm = LayoutAlgorithm.NORMAL;
                    break;
                case SINGLE_COLUMN:
                    webView4LayoutAlgorithm = LayoutAlgorithm.SINGLE_COLUMN;
                    break;
                case NARROW_COLUMNS:
                    webView4LayoutAlgorithm = LayoutAlgorithm.NARROW_COLUMNS;
                    break;
                case TEXT_AUTOSIZING:
                    webView4LayoutAlgorithm = LayoutAlgorithm.TEXT_AUTOSIZING;
                    break;
                default:
                    webView4LayoutAlgorithm = LayoutAlgorithm.NORMAL;
                    break;
            }
            return webView4LayoutAlgorithm;
        }
        // NORMAL for a null webSettings, the same value the default branch produces.
        return LayoutAlgorithm.NORMAL;
    }

    @Override
    public boolean getLightTouchEnabled() {
        return webSettings != null && webSettings.getLightTouchEnabled();
    }

    @Override
    public boolean getLoadWithOverviewMode() {
        return webSettings != null && webSettings.getLoadWithOverviewMode();
    }

    @Override
    public synchronized boolean getLoadsImagesAutomatically() {
        return webSettings != null && webSettings.getLoadsImagesAutomatically();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean getMediaPlaybackRequiresUserGesture() {
        // @SuppressLint only silences Lint's API-level check. The code performs no version test,
        // and only the null check guards this call.
        return webSettings != null && webSettings.getMediaPlaybackRequiresUserGesture();
    }

    @Override
    public synchronized int getMinimumFontSize() {
        return webSettings != null ? webSettings.getMinimumFontSize() : 1;
    }

    @Override
    public synchronized int getMinimumLogicalFontSize() {
        return webSettings != null ? webSettings.getMinimumLogicalFontSize() : 1;
    }

    @Override
    @SuppressLint({"NewApi"})
    public int getMixedContentMode() {
        if (webSettings != null) {
            return webSettings.getMixedContentMode();
        }
        // 0 when webSettings is null, the same int fallback as getCacheMode.
        return 0;
    }

    @Override
    public synchronized PluginState getPluginState() {
        if (webSettings != null) {
            PluginState webView4Plugin;
            // ON, ON_DEMAND and OFF map by name. Any other constant yields ON_DEMAND, as does a
            // null webSettings below.
            switch (webSettings.getPluginState()) {
                case ON:
                    webView4Plugin = PluginState.ON;
                    break;
                case ON_DEMAND:
                    webView4Plugin = PluginState.ON_DEMAND;
                    break;
                case OFF:
                    webView4Plugin = PluginState.OFF;
                    break;
                default:
                    webView4Plugin = PluginState.ON_DEMAND;
                    break;
            }
            return webView4Plugin;
        }
        return PluginState.ON_DEMAND;
    }

    @Override
    public synchronized boolean getPluginsEnabled() {
        // Constant false regardless of setPluginsEnabled, which ignores its argument.
        return false;
    }

    @Override
    public synchronized String getPluginsPath() {
        // Constant empty string, because setPluginsPath stores nothing.
        return "";
    }

    @Override
    public synchronized String getSansSerifFontFamily() {
        return webSettings != null ? webSettings.getSansSerifFontFamily() : "";
    }

    @Override
    public boolean getSaveFormData() {
        return webSettings != null && webSettings.getSaveFormData();
    }

    @Override
    public boolean getSavePassword() {
        return webSettings != null && webSettings.getSavePassword();
    }

    @Override
    public synchronized String getSerifFontFamily() {
        return webSettings != null ? webSettings.getSerifFontFamily() : "";
    }

    @Override
    public synchronized String getStandardFontFamily() {
        return webSettings != null ? webSettings.getStandardFontFamily() : "";
    }

    @Override
    public synchronized TextSize getTextSize() {
        if (webSettings != null) {
            TextSize webView4TextSize;
            // The five text sizes map by name. For example, platform LARGER returns
            // TextSize.LARGER, and an unlisted constant returns NORMAL.
            switch (webSettings.getTextSize()) {
                case SMALLEST:
                    webView4TextSize = TextSize.SMALLEST;
                    break;
                case SMALLER:
                    webView4TextSize = TextSize.SMALLER;
                    break;
                case NORMAL:
                    webView4TextSize = TextSize.NORMAL;
                    break;
                case LARGER:
                    webView4TextSize = TextSize.LARGER;
                    break;
                case LARGEST:
                    webView4TextSize = TextSize.LARGEST;
                    break;
                default:
                    webView4TextSize = TextSize.NORMAL;
                    break;
            }
            return webView4TextSize;
        }
        return TextSize.NORMAL;
    }

    @Override
    public synchronized int getTextZoom() {
        // Falls back to 1 like the font-size getters. Otherwise it reads the value that
        // setTextZoom wrote to the platform.
        return webSettings != null ? webSettings.getTextZoom() : 1;
    }

    @Override
    public synchronized boolean getUseDoubleTree() {
        // Same reflective pattern as getAcceptThirdPartyCookies, but synchronized, so the lookup
        // and invoke run under the adapter's lock. Any failure returns false.
        if (webSettings != null) {
            try {
                Method method = Class.forName("android.webkit.WebSettings").getDeclaredMethod("getUseDoubleTree");
                method.setAccessible(true);
                return (Boolean) method.invoke(webSettings);
            } catch (Exception e) {
                VLog.w("WebSettingsSystem", "Current system do not support this API!");
            }
        }
        return false;
    }

    @Override
    public boolean getUseWebViewBackgroundForOverscrollBackground() {
        // Constant false; the matching setter is a no-op.
        return false;
    }

    @Override
    public synchronized boolean getUseWideViewPort() {
        return webSettings != null && webSettings.getUseWideViewPort();
    }

    @Override
    public synchronized String getUserAgent() {
        // Returns an empty string without consulting webSettings. getUserAgentString is the member
        // that reads the real user-agent text.
        return "";
    }

    @Override
    public boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled() {
        // Constant false; the matching setter discards its flag.
        return false;
    }

    @Override
    public synchronized String getUserAgentString() {
        // Delegates to the platform. Only this method and setUserAgentString reach the wrapped
        // user agent; the int-based setUserAgent does not.
        return webSettings != null ? webSettings.getUserAgentString() : "";
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        if (webSettings != null) {
            try {
                // The parameter type is Boolean.TYPE, the primitive boolean, so only a
                // setAcceptThirdPartyCookies(boolean) declared on WebSettings matches. An overload
                // taking a Boolean object would not.
                Method setAcceptThirdPartyCookies = Class.forName("android.webkit.WebSettings")
                        .getDeclaredMethod("setAcceptThirdPartyCookies",
                        Boolean.TYPE);
                setAcceptThirdPartyCookies.setAccessible(true);
                // accept is autoboxed for invoke and unboxed by reflection. Nothing is returned,
                // so a failure shows only through the log line below.
                setAcceptThirdPartyCookies.invoke(webSettings, accept);
            } catch (Exception e) {
                // Swallows the failure and leaves the platform setting as it was.
                VLog.w("WebSettingsSystem", "Current system do not support this API!");
            }
        }
    }

    @Override
    public void setAllowContentAccess(boolean allow) {
        // Setters follow one pattern: forward the argument unchanged when webSettings is non-null,
        // otherwise drop it silently with no error or log.
        if (webSettings != null) {
            webSettings.setAllowContentAccess(allow);
        }
    }

    @Override
    public void setAllowFileAccess(boolean allow) {
        if (webSettings != null) {
            webSettings.setAllowFileAccess(allow);
        }
    }

    @Override
    public synchronized void setAllowFileAccessFromFileURLs(boolean allow) {
        if (webSettings != null) {
            webSettings.setAllowFileAccessFromFileURLs(allow);
        }
    }

    @Override
    public synchronized void setAllowUniversalAccessFromFileURLs(boolean allow) {
        if (webSettings != null) {
            webSettings.setAllowUniversalAccessFromFileURLs(allow);
        }
    }

    @Override
    public synchronized void setAppCacheEnabled(boolean enable) {
        if (webSettings != null) {
            webSettings.setAppCacheEnabled(enable);
        }
    }

    @Override
    public synchronized void setAppCacheMaxSize(long appCacheMaxSize) {
        if (webSettings != null) {
            // The long size is passed without validation, so a zero or negative value reaches
            // WebSettings unchanged.
            webSettings.setAppCacheMaxSize(appCacheMaxSize);
        }
    }

    @Override
    public synchronized void setAppCachePath(String appCachePath) {
        if (webSettings != null) {
            webSettings.setAppCachePath(appCachePath);
        }
    }

    @Override
    public synchronized void setBlockNetworkImage(boolean block) {
        if (webSettings != null) {
            webSettings.setBlockNetworkImage(block);
        }
    }

    @Override
    public synchronized void setBlockNetworkLoads(boolean flag) {
        if (webSettings != null) {
            webSettings.setBlockNetworkLoads(flag);
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean enable) {
        if (webSettings != null) {
            webSettings.setBuiltInZoomControls(enable);
        }
    }

    @Override
    public void setCacheMode(int mode) {
        if (webSettings != null) {
            // mode is passed through without checking that it is one of the WebSettings cache
            // constants.
            webSettings.setCacheMode(mode);
        }
    }

    @Override
    public synchronized void setCursiveFontFamily(String font) {
        if (webSettings != null) {
            webSettings.setCursiveFontFamily(font);
        }
    }

    @Override
    public synchronized void setDatabaseEnabled(boolean enable) {
        if (webSettings != null) {
            webSettings.setDatabaseEnabled(enable);
        }
    }

    @Override
    public synchronized void setDatabasePath(String databasePath) {
        if (webSettings != null) {
            webSettings.setDatabasePath(databasePath);
        }
    }

    @Override
    public synchronized void setDefaultFixedFontSize(int size) {
        if (webSettings != null) {
            webSettings.setDefaultFixedFontSize(size);
        }
    }

    @Override
    public synchronized void setDefaultFontSize(int size) {
        if (webSettings != null) {
            webSettings.setDefaultFontSize(size);
        }
    }

    @Override
    public synchronized void setDefaultTextEncodingName(String encoding) {
        if (webSettings != null) {
            webSettings.setDefaultTextEncodingName(encoding);
        }
    }

    @Override
    public void setDefaultZoom(ZoomDensity zoom) {
        if (webSettings != null) {
            WebSettings.ZoomDensity nativeZoom;
            // Translates the interface enum to the platform one, the reverse of getDefaultZoom. A
            // null zoom throws NullPointerException at this switch, before anything is set.
            switch (zoom) {
                case FAR:
                    nativeZoom = WebSettings.ZoomDensity.FAR;
                    break;
                case MEDIUM:
                    nativeZoom = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case CLOSE:
                    nativeZoom = WebSettings.ZoomDensity.CLOSE;
                    break;
                default:
                    nativeZoom = WebSettings.ZoomDensity.MEDIUM;
                    break;
            }
            // Applied only after translation, so an unknown constant still sets MEDIUM instead of
            // leaving the old value.
            webSettings.setDefaultZoom(nativeZoom);
        }
    }

    @Override
    public void setDisplayZoomControls(boolean enabled) {
        if (webSettings != null) {
            webSettings.setDisplayZoomControls(enabled);
        }
    }

    @Override
    public synchronized void setDomStorageEnabled(boolean enable) {
        if (webSettings != null) {
            webSettings.setDomStorageEnabled(enable);
        }
    }

    @Override
    public void setEnableSmoothTransition(boolean enable) {
        if (webSettings != null) {
            webSettings.setEnableSmoothTransition(enable);
        }
    }

    @Override
    public synchronized void setFantasyFontFamily(String font) {
        if (webSettings != null) {
            webSettings.setFantasyFontFamily(font);
        }

    }

    @Override
    public synchronized void setFixedFontFamily(String font) {
        if (webSettings != null) {
            webSettings.setFixedFontFamily(font);
        }
    }

    @Override
    public synchronized void setGeolocationDatabasePath(String path) {
        if (webSettings != null) {
            // The path string, null or empty included, is forwarded unchanged. This adapter has no
            // matching getter.
            webSettings.setGeolocationDatabasePath(path);
        }

    }

    @Override
    public synchronized void setGeolocationEnabled(boolean flag) {
        if (webSettings != null) {
            webSettings.setGeolocationEnabled(flag);
        }

    }

    @Override
    public synchronized void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        if (webSettings != null) {
            webSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
        }

    }

    @Override
    public synchronized void setJavaScriptEnabled(boolean flag) {
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(flag);
        }
    }

    @SuppressLint({"NewApi"})
    @Override
    public synchronized void setLayoutAlgorithm(LayoutAlgorithm l) {
        if (webSettings != null) {
            WebSettings.LayoutAlgorithm nativeLayoutAlgorithm;
            // Mirror of getLayoutAlgorithm. A null l throws NullPointerException at the switch
            // before anything is set.
            switch (l) {
                case NORMAL:
                    nativeLayoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL;
                    break;
                case SINGLE_COLUMN:
                    nativeLayoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
                    break;
                case NARROW_COLUMNS:
                    nativeLayoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
                    break;
                case TEXT_AUTOSIZING:
                    nativeLayoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING;
                    break;
                default:
                    nativeLayoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL;
                    break;
            }
            // An unlisted constant still writes NORMAL here rather than keeping the previous
            // algorithm.
            webSettings.setLayoutAlgorithm(nativeLayoutAlgorithm);
        }
    }

    @Override
    public void setLightTouchEnabled(boolean enabled) {
        if (webSettings != null) {
            webSettings.setLightTouchEnabled(enabled);
        }
    }

    @Override
    public void setLoadWithOverviewMode(boolean overview) {
        if (webSettings != null) {
            webSettings.setLoadWithOverviewMode(overview);
        }
    }

    @Override
    public synchronized void setLoadsImagesAutomatically(boolean flag) {
        if (webSettings != null) {
            webSettings.setLoadsImagesAutomatically(flag);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        if (webSettings != null) {
            webSettings.setMediaPlaybackRequiresUserGesture(require);
        }
    }

    @Override
    public synchronized void setMinimumFontSize(int size) {
        if (webSettings != null) {
            webSettings.setMinimumFontSize(size);
        }
    }

    @Override
    public synchronized void setMinimumLogicalFontSize(int size) {
        if (webSettings != null) {
            webSettings.setMinimumLogicalFontSize(size);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void setMixedContentMode(int mode) {
        if (webSettings != null) {
            webSettings.setMixedContentMode(mode);
        }
    }

    /**
     * Accepted but discarded; getNavDump keeps reporting false whatever is passed.
     */
    @Override
    public void setNavDump(boolean enabled) {
        // not support
    }

    @Override
    public void setNeedInitialFocus(boolean flag) {
        if (webSettings != null) {
            // No getter pairs with this setter here, so the flag is write-only through the
            // adapter.
            webSettings.setNeedInitialFocus(flag);
        }
    }

    @Override
    public synchronized void setPluginState(IWebSettings.PluginState state) {
        if (webSettings != null) {
            WebSettings.PluginState nativePluginState;
            // ON, ON_DEMAND and OFF map by name, and any other constant becomes ON_DEMAND. As with
            // the other enum setters, a null state throws at the switch.
            switch (state) {
                case ON:
                    nativePluginState = WebSettings.PluginState.ON;
                    break;
                case ON_DEMAND:
                    nativePluginState = WebSettings.PluginState.ON_DEMAND;
                    break;
                case OFF:
                    nativePluginState = WebSettings.PluginState.OFF;
                    break;
                default:
                    nativePluginState = WebSettings.PluginState.ON_DEMAND;
                    break;
            }
            webSettings.setPluginState(nativePluginState);
        }
    }

    /**
     * Ignored; getPluginsEnabled stays false.
     */
    @Override
    public synchronized void setPluginsEnabled(boolean flag) {
        // not support
    }

    /**
     * Ignored; getPluginsPath stays empty.
     */
    @Override
    public synchronized void setPluginsPath(String pluginsPath) {
        // not support
    }

    @Override
    public synchronized void setRenderPriority(IWebSettings.RenderPriority renderPriority) {
        if (webSettings != null) {
            WebSettings.RenderPriority nativeRenderPriority;
            // NORMAL, HIGH and LOW map by name, and anything else becomes NORMAL. There is no
            // getter, so the chosen priority cannot be read back here.
            switch (renderPriority) {
                case NORMAL:
                    nativeRenderPriority = WebSettings.RenderPriority.NORMAL;
                    break;
                case HIGH:
                    nativeRenderPriority = WebSettings.RenderPriority.HIGH;
                    break;
                case LOW:
                    nativeRenderPriority = WebSettings.RenderPriority.LOW;
                    break;
                default:
                    nativeRenderPriority = WebSettings.RenderPriority.NORMAL;
                    break;
            }
            webSettings.setRenderPriority(nativeRenderPriority);
        }
    }

    @Override
    public synchronized void setSansSerifFontFamily(String font) {
        if (webSettings != null) {
            webSettings.setSansSerifFontFamily(font);
        }
    }

    @Override
    public void setSaveFormData(boolean save) {
        if (webSettings != null) {
            // Forwarded unchanged; getSaveFormData reads the same platform flag back.
            webSettings.setSaveFormData(save);
        }
    }

    @Override
    public void setSavePassword(boolean save) {
        if (webSettings != null) {
            webSettings.setSavePassword(save);
        }
    }

    @Override
    public synchronized void setSerifFontFamily(String font) {
        if (webSettings != null) {
            webSettings.setSerifFontFamily(font);
        }
    }

    @Override
    public synchronized void setStandardFontFamily(String font) {
        if (webSettings != null) {
            webSettings.setStandardFontFamily(font);
        }
    }

    @Override
    public synchronized void setSupportMultipleWindows(boolean support) {
        if (webSettings != null) {
            webSettings.setSupportMultipleWindows(support);
        }
    }

    @Override
    public void setSupportZoom(boolean support) {
        if (webSettings != null) {
            webSettings.setSupportZoom(support);
        }
    }

    @Override
    public synchronized void setTextSize(TextSize textSize) {
        if (webSettings != null) {
            WebSettings.TextSize nativeSize;
            // Maps the five sizes by name, the reverse of getTextSize. For example,
            // TextSize.SMALLEST becomes WebSettings.TextSize.SMALLEST, and a null textSize throws
            // at the switch.
            switch (textSize) {
                case SMALLEST:
                    nativeSize = WebSettings.TextSize.SMALLEST;
                    break;
                case SMALLER:
                    nativeSize = WebSettings.TextSize.SMALLER;
                    break;
                case NORMAL:
                    nativeSize = WebSettings.TextSize.NORMAL;
                    break;
                case LARGER:
                    nativeSize = WebSettings.TextSize.LARGER;
                    break;
                case LARGEST:
                    nativeSize = WebSettings.TextSize.LARGEST;
                    break;
                default:
                    nativeSize = WebSettings.TextSize.NORMAL;
                    break;
            }
            webSettings.setTextSize(nativeSize);
        }
    }

    @Override
    public synchronized void setTextZoom(int textZoom) {
        if (webSettings != null) {
            // textZoom is forwarded without a range check. getTextZoom reads it back from the
            // platform, not from a copy kept here.
            webSettings.setTextZoom(textZoom);
        }
    }

    @Override
    public synchronized void setUseDoubleTree(boolean enabled) {
        if (webSettings != null) {
            try {
                // Same reflective approach as setAcceptThirdPartyCookies, looking up a
                // setUseDoubleTree(boolean) declared on WebSettings. Here it runs under the
                // adapter's lock.
                Method method = Class.forName("android.webkit.WebSettings").getDeclaredMethod("setUseDoubleTree", Boolean.TYPE);
                method.setAccessible(true);
                method.invoke(webSettings, enabled);
            } catch (Exception e) {
                VLog.w("WebSettingsSystem", "Current system do not support this API!");
            }
        }
    }

    /**
     * Ignored; the matching getter returns false.
     */
    @Override
    public void setUseWebViewBackgroundForOverscrollBackground(boolean view) {
        // not support
    }

    @Override
    public synchronized void setUseWideViewPort(boolean use) {
        if (webSettings != null) {
            webSettings.setUseWideViewPort(use);
        }
    }

    /**
     * The int is ignored and the platform user agent is left untouched. setUserAgentString is the
     * member that changes it.
     */
    @Override
    public synchronized void setUserAgent(int ua) {
        // not support
    }

    @Override
    public synchronized void setUserAgentString(String ua) {
        if (webSettings != null) {
            // A null or empty ua is forwarded as given, and WebSettings decides how to treat it.
            webSettings.setUserAgentString(ua);
        }
    }

    /**
     * Ignored; getVideoOverlayForEmbeddedEncryptedVideoEnabled returns false.
     */
    @Override
    public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean flag) {
        // not support
    }

    @Override
    public synchronized boolean supportMultipleWindows() {
        // Reads the flag that setSupportMultipleWindows writes, and returns false when webSettings
        // is null.
        return webSettings != null && webSettings.supportMultipleWindows();
    }

    @Override
    public boolean supportZoom() {
        // Reads the flag that setSupportZoom writes. This method is unsynchronized, like its
        // setter.
        return webSettings != null && webSettings.supportZoom();
    }

    /**
     * Dropped; no getter in this adapter reports a double-tap zoom value.
     */
    @Override
    public void setDoubleTapZoom(int doubleTapZoom) {
        // not support
    }
}
