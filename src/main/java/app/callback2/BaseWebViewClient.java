/*
 * Connects a v5 webkit WebView to a BaseWebActivity and mirrors BaseSystemWebViewClient for that
 * engine. Page start stores the url in the shared static CommonUtils2.webViewUrl, and navigation
 * is intercepted and loaded only for allowed domains. Page finish resets loadState to -1, stops
 * the refresh spinner and notifies the JavaScript bridge. Failures are passed to
 * errorCallback.onProgress as codes: 0 offline, 3 an online load failure, 1 a main-frame HTTP
 * error and 4 an SSL error.
 */
package app.callback2;

import android.graphics.Bitmap;
import android.net.http.SslError;

import com.vivo.v5.webkit.SslErrorHandler;
import com.vivo.v5.webkit.WebResourceRequest;
import com.vivo.v5.webkit.WebResourceResponse;
import com.vivo.v5.webkit.WebView;
import com.vivo.v5.webkit.WebViewClient;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

import app.scroll.CallbackHolder;
import app.log2.Logger;
import app.util.NetStateHelper;
import jsbridge.CommonJsInterface;
import app.util3.CommonUtils2;

import vivo.util.VLog;

public final class BaseWebViewClient extends WebViewClient {
    public final BaseWebActivity activity;
    public final String sourceUrl;
    /**
     * Optional; when it is null, failures are only logged.
     */
    public CallbackHolder errorCallback;

    public BaseWebViewClient(BaseWebActivity activity, String sourceUrl) {
        this.activity = activity;
        this.sourceUrl = sourceUrl;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Shares the static CommonUtils2.webViewUrl with BaseSystemWebViewClient, so the client that started a page
        // last sets its value.
        CommonUtils2.webViewUrl = webView.getUrl();
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String url) {
        super.onReceivedError(webView, errorCode, description, url);
        StringBuilder sb = new StringBuilder("onReceivedError s:");
        sb.append(description);
        sb.append(" sourceurl:");
        sb.append(this.sourceUrl);
        sb.append("  s1:");
        sb.append(url);
        sb.append("  i:");
        Logger.debug("BaseWebViewClient", sb
                .append(errorCode).toString());
        // A failure counts only if its url contains sourceUrl and a callback is set; a null
        // sourceUrl turns reporting off entirely. For sourceUrl "host/page", the url
        // "host/page#top" matches and "host/font.woff" does not.
        if (this.sourceUrl != null && url.contains(this.sourceUrl) && this.errorCallback != null) {
            // The network check separates a page that failed while online (3) from one that failed
            // while offline (0).
            NetStateHelper.getInstance().getClass();
            if (NetStateHelper.isNetworkAvailable()) {
                this.errorCallback.onProgress(3);
            } else {
                this.errorCallback.onProgress(0);
            }
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
        // Only main-frame HTTP errors are reported; subresource errors are just logged below.
        if (request.isForMainFrame() && this.errorCallback != null) {
            this.errorCallback.onProgress(1);
        }
        String message = "onReceivedHttpError: mainframe url: " + request.getUrl().toString();
        VLog.i("BaseWebViewClient", message);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
        String message = "onReceivedSslError: " + sslError.toString();
        VLog.i("BaseWebViewClient", message);
        // Cancelling refuses the certificate, so the page does not load; state 4 is reported only
        // after the cancel.
        handler.cancel();
        if (this.errorCallback != null) {
            this.errorCallback.onProgress(4);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {

        Logger.debug("BaseWebViewClient", "shouldInterceptRequest " + url);
        // Returning the superclass result leaves every request to the WebView's own loading.
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!BaseWebActivity.sDebugMode) {
            BaseWebActivity.sDebugMode = true;
        }
        Logger.debug("BaseWebViewClient", "shouldOverrideUrlLoading request: " + url);
        // Returning true keeps the WebView from navigating on its own; when CommonUtils2.isAllowedDomain accepts the url
        // it is loaded explicitly, and other urls are not loaded.
        if (CommonUtils2.isAllowedDomain(url)) {
            webView.loadUrl(url);
        }
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        Logger.debug("BaseWebViewClient", "onPageFinished");
        BaseWebActivity activity = this.activity;
        activity.loadState = -1;
        // Clearing the refresh indicator here ends a pull-to-refresh started through
        // WebRefreshListener.
        activity.swipeRefreshLayout.setRefreshing(false);
        CommonJsInterface jsInterface = activity.shareHybridHandler;
        if (jsInterface != null) {
            jsInterface.notifyPageShow(activity.pageShowCallbackId);
        }
    }
}
