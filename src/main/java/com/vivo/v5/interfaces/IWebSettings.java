package com.vivo.v5.interfaces;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.extension.IWebSettingsExtension;

/**
 * Manages the settings of a WebView.
 */
@Keep
public interface IWebSettings
{
    /**
     * Mixed-content modes are plain ints passed to setMixedContentMode and returned by
     * getMixedContentMode; only 0 to 2 have named meanings here.
     */
    @Keep
    public static final int MIXED_CONTENT_ALWAYS_ALLOW = 0;
    @Keep
    public static final int MIXED_CONTENT_NEVER_ALLOW = 1;
    @Keep
    public static final int MIXED_CONTENT_COMPATIBILITY_MODE = 2;

    /**
     * Interface fields are implicitly public, static and final, so these cache modes are as
     * visible as the public constants above. LOAD_DEFAULT is the only negative value.
     */
    @Keep
    static final int LOAD_DEFAULT = -1;
    /**
     * LOAD_NORMAL is not among the modes listed on setCacheMode.
     */
    @Keep
    static final int LOAD_NORMAL = 0;
    @Keep
    static final int LOAD_CACHE_ELSE_NETWORK = 1;
    @Keep
    static final int LOAD_NO_CACHE = 2;
    @Keep
    static final int LOAD_CACHE_ONLY = 3;

    /**
     * Entries without values are identified only by name() and ordinal(). Renaming or reordering
     * them changes what either yields for values already stored or passed on.
     */
    @Keep
    public enum RenderPriority {
        NORMAL,
        HIGH,
        LOW
    }

    /**
     * Each size carries a value independent of its ordinal: LARGER has ordinal 3 but value 150.
     * Values rise with declaration order, from 50 to 200.
     */
    @Keep
    public enum TextSize {
        SMALLEST(50),
        SMALLER(75),
        NORMAL(100),
        LARGER(150),
        LARGEST(200);

        /**
         * Public and final, so reading the field and calling getValue give the same number.
         */
        public final int value;

        /**
         * Enum constructors are private whether declared so or not, so the set of sizes is fixed
         * here.
         */
        private TextSize(int value){
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Adding entries before TEXT_AUTOSIZING shifts its ordinal, though its name stays the same.
     */
    @Keep
    public enum LayoutAlgorithm {
        NORMAL,
        SINGLE_COLUMN,
        NARROW_COLUMNS,
        TEXT_AUTOSIZING
    }

    /**
     * Values fall as the entries go on: FAR is 150, MEDIUM 100 and CLOSE 75, so sorting by value
     * reverses declaration order.
     */
    @Keep
    public enum ZoomDensity {
        FAR(150),
        MEDIUM(100),
        CLOSE(75);

        /**
         * Public and final, so reading the field and calling getValue give the same number.
         */
        public final int value;

        private ZoomDensity(int value){
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

    }

    /**
     * Types nested in an interface are implicitly public and static, so the modifiers here change
     * nothing.
     */
    @Keep
    public static enum PluginState {
        ON,
        ON_DEMAND,
        OFF
    }

    /**
     * Tell the WebView to enable JavaScript execution.
     * @param flag True if the WebView should execute JavaScript.
     */
    void setJavaScriptEnabled(boolean flag);

    /**
     * Tell the WebView to enable, disable, or enable on demand plugins.
     * @param state one of ON, ON_DEMAND, OFF
     */
    void setPluginState(IWebSettings.PluginState state);

    /**
     * Sets whether plugins are enabled.
     * @param flag True if plugins should be enabled.
     */
    void setPluginsEnabled(boolean flag);

    /**
     * Tell the WebView to load pages in overview mode, that
     * is, zoom out the content to fit on screen by width.
     * @param overview True if the WebView should load pages in overview mode.
     */
    void setLoadWithOverviewMode(boolean overview);

    /**
     * Retrieves the default text encoding name.
     * @return the default text encoding name as a string.
     */
     String getDefaultTextEncodingName();

    /**
     * Retrieves the standard font family name.
     * @return the standard font family name as a string.
     */
     String getStandardFontFamily();

    /**
     * Retrieves the fixed font family name.
     * @return the fixed font family name as a
     * string.
     */
     String getFixedFontFamily();

    /**
     * Retrieves the sans-serif font family name.
     * @return the sans-serif font family name as a
     * string.
     */
     String getSansSerifFontFamily();

    /**
     * Retrieves the serif font family name.
     * @return the serif font family name as a string.
     */
     String getSerifFontFamily();

    /**
     * Retrieves the cursive font family name.
     * @return the cursive font family name as a string.
     */
     String getCursiveFontFamily();

    /**
     * Retrieves the fantasy font family name.
     * @return the fantasy font family name as a string.
     */
     String getFantasyFontFamily();

    /**
     * Retrieves the minimum font size.
     * @return the minimum font size
     */
    int getMinimumFontSize();

    /**
     * Retrieves the minimum
     * logical font size.
     * @return the minimum logical font
     * size
     */
    int getMinimumLogicalFontSize();

    /**
     * Gets the default font size.
     * @return the default font size as an int.
     */
     int getDefaultFontSize();

    /**
     * Gets the default fixed font size.
     * @return the default fixed font size as an int.
     */
     int getDefaultFixedFontSize();

    /**
     * Tell the WebView to load image resources automatically.
     * @param flag True if the WebView should load images automatically.
     */
    void setLoadsImagesAutomatically(boolean flag);

    /**
     * Tell the WebView to block all image resources.
     * @param flag True if the WebView should block image
     * network loads.
     */
    void setBlockNetworkImage(boolean flag);

    /**
     * Gets whether the WebView loads image resources automatically.
     *
     * @return True if the WebView loads images automatically.
     * @see #setLoadsImagesAutomatically
     */
    boolean getLoadsImagesAutomatically();

    /**
     * Gets whether the WebView blocks image network loads.
     * @return True if the WebView blocks image network loads
     * @see #setBlockNetworkImage
     */
     boolean getBlockNetworkImage();

    /**
     * Tell the WebView to enable or disable blocking of network loads.
     * @param flag True if the WebView should block network
     * loads.
     */
     void setBlockNetworkLoads(boolean flag);

    /**
     * Gets whether the WebView blocks network loads.
     * @return True if the WebView blocks network loads.
     * @see #setBlockNetworkLoads
     */
     boolean getBlockNetworkLoads();

    /**
     * Enables or disables file access within a WebView.
     * @param allow A boolean value to set file access.
     */
    void setAllowFileAccess(boolean allow);

    /**
     * Enables or disables content URL access within a WebView.
     *
     * @param allow A boolean value to set content URL access.
     */
    void setAllowContentAccess(boolean allow);

    /**
     * Gets whether the WebView supports file access.
     * @return True if file access is allowed.
     * @see #setAllowFileAccess
     */
     boolean getAllowFileAccess();

    /**
     * Gets whether the WebView supports content URL access.
     * @return True if content URL access is allowed.
     * @see #setAllowContentAccess
     */
     boolean getAllowContentAccess();

    /**
     * Tell the WebView to enable or disable geolocation.
     * @param flag True to enable geolocation.
     */
     void setGeolocationEnabled(boolean flag);

    /**
     * Sets whether the Application Caches API is enabled.
     * @param flag True to enable the Application Caches API.
     */
     void setAppCacheEnabled(boolean flag);

    /**
     * Sets the path to the Application Caches files.
     * @param appCachePath A String path to the directory containing Application Caches files.
     */
     void setAppCachePath(String appCachePath);

    /**
     * Sets the maximum size for the Application Cache content.
     * @param appCacheMaxSize the maximum size of the application cache
     */
     void setAppCacheMaxSize(long appCacheMaxSize);

    /**
     * Overrides the way the cache is used, by specifying one of LOAD_DEFAULT, LOAD_CACHE_ELSE_NETWORK, LOAD_NO_CACHE or LOAD_CACHE_ONLY.
     *
     * @param mode The mode to use.
     */
     void setCacheMode(int mode);

    /**
     * Gets the current setting for overriding the cache mode.
     * @return the mode to use
     * @see #setCacheMode(int)
     */
     int getCacheMode();

    /**
     * Sets the WebView's user-agent string to a custom String.
     * @param ua the new user-agent string
     * @see #setUserAgent
     */
     void setUserAgentString(String ua);

    /**
     * Returns the WebView's user-agent string.
     * @return the WebView's current user-agent string
     * @see #setUserAgent
     */
     String getUserAgentString();

    /**
     * Sets whether the WebView should use a wide viewport.
     * @param use whether to use a wide viewport
     */
     void setUseWideViewPort(boolean use);

    /**
     * Gets whether the WebView uses a wide viewport.
     * @return true if a wide viewport is used
     * @see #setUseWideViewPort
     */
     boolean getUseWideViewPort();

    /**
     * Sets whether the WebView should support multiple windows.
     * @param support True if multiple windows should be supported.
     */
     void setSupportMultipleWindows(boolean support);

    /**
     * Sets whether file: URLs can access content from other file: URLs.
     * @param flag True if other file: URLs should be accessible
     */
     void setAllowFileAccessFromFileURLs(boolean flag);

    /**
     * Sets whether file: URLs can access content from any origin.
     * @param flag True if content from any origin should be accessible
     */
     void setAllowUniversalAccessFromFileURLs(boolean flag);

    /**
     * Sets whether the WebView should use its built-in zoom mechanisms.
     * @param enabled whether the built-in zoom mechanisms should be used
     */
     void setBuiltInZoomControls(boolean enabled);

    /**
     * Set whether the WebView should display on-screen zoom controls.
     * @param enabled Whether the zoom controls should be displayed on screen
     */
     void setDisplayZoomControls(boolean enabled);

    /**
     * Sets whether the WebView should support zooming.
     * @param support whether the WebView should support zoom
     */
     void setSupportZoom(boolean support);

    /**
     * Sets the text zoom of the page in percent.
     * @param textZoom the text zoom in percent
     */
     void setTextZoom(int textZoom);

    /**
     * Gets the text zoom of the page in percent.
     * @return the text zoom in percent
     * @see #setTextZoom
     */
     int getTextZoom();

    /**
     * Tell the WebView whether it should require a user gesture to play a video.
     * @param require True if the WebView should require a user gesture to play a video, false otherwise
     */
     void setMediaPlaybackRequiresUserGesture(boolean require);

    /**
     * Gets whether the WebView requires a user gesture to play a video.
     * @return True if a user gesture is required
     * @see #setMediaPlaybackRequiresUserGesture
     */
     boolean getMediaPlaybackRequiresUserGesture();

    /**
     * Tells JavaScript to open windows automatically. This applies to the JavaScript function window.open().
     * @param flag True if the WebView JavaScript can open popup windows.
     */
     void setJavaScriptCanOpenWindowsAutomatically(boolean flag);

    /**
     * Sets the use-double-tree flag.
     * @param use the new value of the flag
     */
     void setUseDoubleTree(boolean use);

    /**
     * Gets whether JavaScript can open windows automatically.
     * @return whether JavaScript can open windows automatically
     * @see #setJavaScriptCanOpenWindowsAutomatically
     */
     boolean getJavaScriptCanOpenWindowsAutomatically();

    /**
     * Gets the current setting for the WebView text size.
     * @return the WebView text size
     */
     TextSize getTextSize();

    /**
     * Sets the default zoom density of the page.
     * @param zoomDensity the zoom density
     */
     void setDefaultZoom(ZoomDensity zoomDensity);

    /**
     * Gets the default zoom density of the page.
     * @return the zoom density
     * @see #setDefaultZoom
     */
     ZoomDensity getDefaultZoom();

    /**
     * Sets the text size of the page.
     * @param t the text size as a TextSize value
     * @see TextSize
     */
     void setTextSize(TextSize t);

    /**
     * Gets the current setting for the layout algorithm.
     * @return the WebView's layout algorithm
     * @see #setLayoutAlgorithm
     */
     LayoutAlgorithm getLayoutAlgorithm();

    /**
     * Gets whether JavaScript is enabled.
     * @return True if JavaScript is enabled, false otherwise.
     * @see #setJavaScriptEnabled
     */
     boolean getJavaScriptEnabled();

    /**
     * Gets whether plugins are enabled.
     * @return True if plugins are enabled, false otherwise.
     * @see #setPluginsEnabled
     */
     boolean getPluginsEnabled();

    /**
     * Gets the current state regarding whether plugins are enabled.
     * @return the plugin state
     * @see #setPluginState
     */
     IWebSettings.PluginState getPluginState();

    /**
     * Gets whether the WebView loads pages in overview mode.
     * @return True if the WebView loads pages in overview mode, false
     * otherwise.
     * @see #setLoadWithOverviewMode
     */
     boolean getLoadWithOverviewMode();

    /**
     * Gets whether file: URLs can access content from other file: URLs.
     * @return True if other file: URLs can be accessed from file: URLs.
     * @see #setAllowFileAccessFromFileURLs
     */
     boolean getAllowFileAccessFromFileURLs();

    /**
     * Gets whether file: URLs can access content from any origin.
     * @return True if content from any origin can be accessed from file: URLs.
     * @see #setAllowUniversalAccessFromFileURLs
     */
     boolean getAllowUniversalAccessFromFileURLs();

    /**
     * Gets whether the built-in zoom mechanisms are used.
     * @return true if the built-in zoom mechanisms are used, false otherwise
     */
     boolean getBuiltInZoomControls();

    /**
     * Gets whether the on-screen zoom buttons are displayed.
     * @return True if the on-screen zoom buttons are displayed, false otherwise.
     */
     boolean getDisplayZoomControls();

    /**
     * Gets the use-double-tree flag.
     * @return the value of the flag
     */
     boolean getUseDoubleTree();

    /**
     * Gets whether the WebView supports multiple windows.
     * @return true if multiple windows are supported, false otherwise.
     */
     boolean supportMultipleWindows();

    /**
     * Sets the underlying layout algorithm.
     * @param l the layout algorithm to use, as a LayoutAlgorithm instance
     */
     void setLayoutAlgorithm(LayoutAlgorithm l);

    /**
     * Gets a value indicating whether zoom support is enabled.
     * @return true if zoom support is enabled, false otherwise
     */
     boolean supportZoom();

    /**
     * Tells the WebView whether it needs to set a node to
     * be focused when it gets focus.
     * @param flag True if a node should be focused.
     */
     void setNeedInitialFocus(boolean flag);

    /**
     * Sets the standard font family name.
     * @param font A font family name.
     */
     void setStandardFontFamily(String font);

    /**
     * Sets the fixed font family name.
     * @param font A font family name.
     */
     void setFixedFontFamily(String font);

    /**
     * Sets the sans-serif font family name.
     * @param font A font family name.
     */
     void setSansSerifFontFamily(String font);

    /**
     * Sets the serif font family name.
     * @param font A font family name.
     */
     void setSerifFontFamily(String font);


    /**
     * Sets the cursive font family name.
     * @param font A font family name.
     */
     void setCursiveFontFamily(String font);

    /**
     * Sets the fantasy font family name.
     * @param font A font family name.
     */
     void setFantasyFontFamily(String font);

    /**
     * Sets the minimum font size.
     * @param size the minimum font size
     */
     void setMinimumFontSize(int size);

    /**
     * Sets the minimum logical font size.
     * @param size the minimum logical font size
     */
     void setMinimumLogicalFontSize(int size);

    /**
     * Sets the default font size.
     * @param size the default font size
     */
     void setDefaultFontSize(int size);

    /**
     * Sets the default fixed font size.
     * @param size the default fixed font size
     */
     void setDefaultFixedFontSize(int size);

    /**
     * Set the double-tap zoom of the page in percent.
     * @param doubleTapZoom A percent zoom.
     */
     void setDoubleTapZoom(int doubleTapZoom);

    /**
     * Sets the default text encoding name to use when
     * decoding html pages.
     * @param encoding The text encoding name.
     */
     void setDefaultTextEncodingName(String encoding);

    /**
     * Sets the path to the plugins.
     * @param path the plugins path
     */
     void setPluginsPath(String path);

    /**
     * Gets the path to the plugins.
     * @return the plugins path
     * @see #setPluginsPath
     */
     String getPluginsPath();

    /**
     * Sets the path to the database files.
     * @param path the database path
     */
     void setDatabasePath(String path);

    /**
     * Sets whether the database storage API is enabled.
     * @param flag True to enable the database storage API
     */
     void setDatabaseEnabled(boolean flag);

    /**
     * Gets whether the database storage API is enabled.
     * @return true if the database storage API is enabled
     * @see #setDatabaseEnabled
     */
     boolean getDatabaseEnabled();

    /**
     * Sets the path where the geolocation database will be stored.
     * @param path The path to the directory where Geolocation
     * data should be stored.
     */
     void setGeolocationDatabasePath(String path);

    /**
     * Sets whether the DOM storage API is enabled.
     * @param allow True to enable the DOM storage
     */
     void setDomStorageEnabled(boolean allow);

    /**
     * Gets whether DOM Storage is enabled.
     * @return true if DOM Storage is enabled
     * @see #setDomStorageEnabled
     */
     boolean getDomStorageEnabled();

    /**
     * Sets whether light touches are enabled.
     * @param flag True to enable light touches
     */
     void setLightTouchEnabled(boolean flag);

    /**
     * Gets whether light touches are enabled.
     * @return true if light touches are enabled
     * @see #setLightTouchEnabled
     */
     boolean getLightTouchEnabled();

    /**
     * Sets how content loaded over HTTP is handled on a secure origin.
     * @param mode one of MIXED_CONTENT_ALWAYS_ALLOW, MIXED_CONTENT_NEVER_ALLOW or MIXED_CONTENT_COMPATIBILITY_MODE
     */
     void setMixedContentMode(int mode);

    /**
     * Gets the current mixed content mode.
     * @return the mixed content mode
     * @see #setMixedContentMode
     */
     int getMixedContentMode();

    /**
     * Sets whether the WebView background is used for the overscroll background.
     * @param flag True to use the WebView background
     */
     void setUseWebViewBackgroundForOverscrollBackground(boolean flag);

    /**
     * Gets whether the WebView background is used for the overscroll background.
     * @return true if the WebView background is used
     * @see #setUseWebViewBackgroundForOverscrollBackground
     */
     boolean getUseWebViewBackgroundForOverscrollBackground();

    /**
     * Tells the WebView to enable and disable save password function.
     * @param flag true is save password is enabled, false if not enable.
     */
     void setSavePassword(boolean flag);

    /**
     * Gets whether WebView support save password or not
     */
     boolean getSavePassword();

    /**
     * Tells the WebView to enable and disable save form data function.
     * @param flag true if save form data is enabled, false if not enabled.
     */
     void setSaveFormData(boolean flag);

    /**
     * Gets whether WebView support save form data or not
     */
     boolean getSaveFormData();

    /**
     * Sets the user-agent type.
     * @param type the user-agent type
     */
     void setUserAgent(int type);

    /**
     * Sets the priority of the Render thread.
     * @param priority the priority for the Render thread.
     */
     void setRenderPriority(RenderPriority priority);

    /**
     * Sets the nav dump flag.
     * @param enable the new value of the flag
     */
        void  setNavDump(boolean enable);

    /**
     * Gets the nav dump flag.
     */
     boolean getNavDump();

    /**
     * Sets whether the WebView uses smooth image transition.
     * @param enable True to enable smooth transition.
     */
     void setEnableSmoothTransition(boolean enable);


    /**
     * Gets whether the WebView support smooth image transition.
     */
     boolean enableSmoothTransition();

    /**
     * Set whether third-party cookies are accepted
     *
     * @param accept whether third-party cookies are accepted
     */
     void setAcceptThirdPartyCookies(boolean accept);

    /**
     * Get whether third-party cookies are accepted
     *
     * @return accept whether third-party cookies are accepted
     */
     boolean getAcceptThirdPartyCookies();

    /**
     * Gets IWebSettings extension
     * @return Webview extension apis
     */
     IWebSettingsExtension getExtension();

    /**
     * Sets whether a video overlay is used for embedded encrypted videos.
     *
     * @param enabled true to use the video overlay
     */
     void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean enabled);

    /**
     * Gets whether a video overlay is used for embedded encrypted videos.
     *
     * @return videoOverlayForEmbeddedEncryptedVideoEnabled
     */
     boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled();

    /**
     * Gets the user-agent.
     *
     * @return the user-agent
     */
     String getUserAgent();


    /**
     * Gets the path to the database files.
     *
     * @return the database path
     */
     String getDatabasePath();

}
