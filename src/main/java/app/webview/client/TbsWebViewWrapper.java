/*
 * Wrapper built from a WebView and a DownloadListener2; its constructor stores neither argument.
 */
package app.webview.client;

import com.tencent.smtt.sdk.WebView;

public class TbsWebViewWrapper {

    public TbsWebViewWrapper(WebView webView, DownloadListener2 downloadListener2) {
    }
}
