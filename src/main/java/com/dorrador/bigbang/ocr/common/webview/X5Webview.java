/*
 * Does the same setup as SystemWebView on the X5 SDK's WebView: default caching, DOM and database
 * storage, 100% text zoom, debugging off, plus a TbsHistoryWebViewClient and a TbsChromeClient
 * kept in public fields. It also calls three static QbSdk switches with false, which deny the SDK
 * reads of device, Android and subscriber IDs. A text-editor check that throws is printed and
 * answered with true.
 */
package com.dorrador.bigbang.ocr.common.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.webview.ui.TbsChromeClient;
import app.webview.ui.TbsHistoryWebViewClient;

public class X5Webview extends WebView {
    public TbsHistoryWebViewClient x5WebViewClient;
    public TbsChromeClient x5WebChromeClient;

    public X5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Logs once per construction, so each inflated instance leaves one entry.
        LogUtils.log("X5Webview");
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        getSettings().setDomStorageEnabled(true);    // 开启 DOM storage API 功能
        getSettings().setDatabaseEnabled(true);    //开启 database storage API 功能
        getSettings().setAppCacheEnabled(true);
        getSettings().setTextZoom(100);
        // The client is built after the settings are applied and gets this view and its context.
        x5WebViewClient = new TbsHistoryWebViewClient(this, getContext());
        this.setWebViewClient(x5WebViewClient);
        x5WebChromeClient = new TbsChromeClient();
        this.setWebChromeClient(x5WebChromeClient);
        // This is a static call on the SDK WebView class, so it covers every X5 view in the
        // process.
        WebView.setWebContentsDebuggingEnabled(false);
        //不采集imei
        QbSdk.canGetDeviceId(false);
        QbSdk.canGetAndroidId(false);
        QbSdk.canGetSubscriberId(false);

    }

    public TbsChromeClient getX5WebChromeClient() {
        return x5WebChromeClient;
    }

    public TbsHistoryWebViewClient getX5WebViewClient() {
        return x5WebViewClient;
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
