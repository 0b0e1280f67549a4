/*
 * Concrete BaseWebView that supplies the settings for the v5 webkit engine; its attribute
 * constructors reach applyWebSettings through BaseWebView.initView. The settings mirror
 * SystemWebView's, adding calls to the engine's WebViewApi and settings extension. The shared
 * NightModeManager instance is created on first use.
 */
package com.vivo.webviewsdk.ui.webview;

import app.log2.Logger;
import app.util.NightModeManager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.v5.webkit.WebSettings;

public class V5WebView extends BaseWebView {

    public V5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public V5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public V5WebView(Context context) {
        super(context);
    }

    @Override
    public final void applyWebSettings(BaseWebView webView) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setBackgroundColor(Color.WHITE);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // getWebViewApi can return null, so free scrolling and the brands panel are switched off
        // only when that API is available.
        if (webView.getWebViewApi() != null) {
            webView.getWebViewApi().setFreeScrollEnable(false);
            webView.getWebViewApi().setBrandsPanelEnable(false);
        }
        final WebSettings settings = webView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        // Uses this view's settings; since initView passes this, they are the same object as
        // settings.
        getSettings().setDatabaseEnabled(true);
        settings.setCacheMode(-1);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setLoadsImagesAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        // Same 100 percent text zoom as SystemWebView, so the system font scale does not resize
        // page text.
        settings.setTextZoom(100);
        settings.setMediaPlaybackRequiresUserGesture(false);
        /**
         * set page theme mode
         */
        if(NightModeManager.instance == null) {
            // Double-checked creation: the class lock is taken only while no instance exists, and
            // the second null check stops two threads that both passed the first check from each
            // creating one.
            synchronized(NightModeManager.class) {
                if(NightModeManager.instance == null) {
                    NightModeManager.instance = new NightModeManager();
                }
            }
        }
        Logger.log("NightModeManager", "context is null");
        // The page theme type is set to the constant 0 on every configuration, whatever the
        // NightModeManager state.
        settings.getExtension().setPageThemeType(0);
        setDrawingCacheEnabled(true);
        final String package_name = null;
        if (!TextUtils.isEmpty(package_name)) {
            // set user agent string
            String userAgentString = settings.getUserAgentString();
            userAgentString += (" package " + package_name);
            settings.setUserAgentString(userAgentString);
        }
    }
}
