/*
 * Sets up an XML-inflated platform WebView with default caching, DOM and database storage, 100%
 * text zoom and content debugging turned off. It then installs a HistoryWebViewClient and a
 * ProgressChromeClient and exposes both through public fields and getters. If the framework's
 * text-editor check throws, the exception is printed and the view answers true.
 */
package com.dorrador.bigbang.ocr.common.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.webview.ui.HistoryWebViewClient;
import app.webview.ui.ProgressChromeClient;

public class SystemWebView extends WebView {
    public HistoryWebViewClient webViewClient;
    public ProgressChromeClient webChromeClient;

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        getSettings().setDomStorageEnabled(true);    // 开启 DOM storage API 功能
        getSettings().setDatabaseEnabled(true);    //开启 database storage API 功能

        getSettings().setAppCacheEnabled(true);
        // 100 is the text zoom percentage, so page text is neither enlarged nor shrunk.
        getSettings().setTextZoom(100);
        // The client gets this view and its context, so it exists only after the settings above
        // are applied.
        webViewClient = new HistoryWebViewClient(this, getContext());
        this.setWebViewClient(webViewClient);
        webChromeClient = new ProgressChromeClient();
        this.setWebChromeClient(webChromeClient);
        // This is a static WebView call, so it applies to every platform WebView in the process,
        // not just this one.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    public ProgressChromeClient getSystemWebChromeClient() {
        return webChromeClient;
    }

    public HistoryWebViewClient getSystemWebViewClient() {
        return webViewClient;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        try {
            return super.onCheckIsTextEditor();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
