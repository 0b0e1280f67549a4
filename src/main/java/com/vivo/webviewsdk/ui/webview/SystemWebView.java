/*
 * Same structure as BaseWebView but built on the platform android.webkit.WebView, with its
 * configuration written directly in a final applyWebSettings instead of a subclass. The
 * constructors taking attributes run initView, which applies the settings and adds a
 * WebProgressBar unless AppGlobals.instance.initialized is set. onScrollChanged switches toolbar
 * styling through the registered listener.
 */
package com.vivo.webviewsdk.ui.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hybrid.AppGlobals;
import app.scroll.ToolbarController;

import listener.OnScrollChangeListener;

/**
 * Title: SystemWebView
 * Description: 原生Webview
 */
public class SystemWebView extends WebView {

    public OnScrollChangeListener scrollListener;
    public WebProgressBar progressBar;

    public SystemWebView(Context context) {
        super(context);
    }

    public SystemWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SystemWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // 应用WebView设置
        applyWebSettings(this);
        // 如果没有全局初始化，才添加内部进度条
        if (!AppGlobals.instance.initialized) {
            progressBar = new WebProgressBar(context, null);
            addView(progressBar);
        }
    }

    /**
     * 原生WebView的设置
     */
    public final void applyWebSettings(SystemWebView webView) {
        // Scrollbars and overscroll effects are switched off and the background is white before
        // any page paints.
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);
        webView.setBackgroundColor(android.graphics.Color.WHITE);
        webView.setLayerType(android.view.View.LAYER_TYPE_NONE, null);
        final WebSettings settings = webView.getSettings();
        // The app cache is stored under the context's cache directory.
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        // When called from initView, webView is this, so getSettings() here returns the same
        // settings object as settings.
        getSettings().setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // JavaScript and script-opened windows are allowed, while mixed content and file access
        // are refused further down.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setLoadsImagesAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        // Pinning text zoom to 100 percent keeps page text size independent of the system font
        // scale.
        settings.setTextZoom(100);
        settings.setMediaPlaybackRequiresUserGesture(false);
        setDrawingCacheEnabled(true);
        final String package_name = null;
        if (!TextUtils.isEmpty(package_name)) {
            // set user agent string
            String userAgentString = settings.getUserAgentString();
            userAgentString += (" package " + package_name);
            settings.setUserAgentString(userAgentString);
        }
    }

    /**
     * Null when global initialisation had already happened before construction.
     */
    public WebProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Expects a ToolbarController as listener: being scrolled exactly to the top applies the
        // immersive style, and any other offset applies the normal one.
        if (scrollListener == null) return;
        if (t == 0) {
            ((ToolbarController) scrollListener).applyImmersiveStyle();
        } else {
            ((ToolbarController) scrollListener).restoreNormalStyle();
        }

    }

    public void setBlockImage(boolean flag) {
        getSettings().setBlockNetworkImage(flag);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollListener = listener;
    }
}
