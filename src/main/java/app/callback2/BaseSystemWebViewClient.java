/*
 * Routes events from a platform android.webkit WebView into a BaseWebActivity and an optional
 * MultiTargetHandler. Page start records the current url in the static CommonUtils2.webViewUrl,
 * and navigation goes through handleUrlLoading. Page finish resets the activity's loadState, stops
 * the pull-to-refresh spinner and tells the JavaScript bridge that the page is shown. Load, HTTP
 * and SSL failures reach errorCallback as numeric page states: 0 for no network, 3 for a failure
 * while the network is up, 1 for a main-frame HTTP error and 4 for an SSL error.
 */
package app.callback2;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

import app.settings.MultiTargetHandler;
import app.log2.Logger;
import app.util.NetStateHelper;
import jsbridge.CommonJsInterface;
import app.util3.CommonUtils2;

import vivo.util.VLog;

public final class BaseSystemWebViewClient extends WebViewClient {
    public final BaseWebActivity activity;
    public final String sourceUrl;
    /**
     * Optional receiver of page states; every report checks it for null, so leaving it unset only
     * suppresses the reports.
     */
    public MultiTargetHandler errorCallback;

    public BaseSystemWebViewClient(BaseWebActivity activity, String sourceUrl) {
        this.activity = activity;
        this.sourceUrl = sourceUrl;
    }

    public final void logPageFinished(WebView webView, String url) {
        Logger.debug("BaseSystemWebViewClient", "onPageFinished");
    }

    public final boolean handleUrlLoading(WebView webView, String url) {
        Logger.debug("BaseSystemWebViewClient", "shouldOverrideUrlLoading request: " + url);
        // Returning true keeps the WebView from navigating on its own; when CommonUtils2.isAllowedDomain accepts the url
        // it is loaded explicitly, and other urls are not loaded.
        if (CommonUtils2.isAllowedDomain(url)) {
            webView.loadUrl(url);
        }
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        logPageFinished(webView, url);
        BaseWebActivity activity = this.activity;
        activity.loadState = -1;
        activity.swipeRefreshLayout.setRefreshing(false);
        // notifyPageShow is sent only when a JavaScript bridge is attached, and it uses the
        // callback id the activity stored for it.
        CommonJsInterface jsInterface = activity.shareHybridHandler;
        if (jsInterface != null) {
            jsInterface.notifyPageShow(activity.pageShowCallbackId);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Overwrites the static CommonUtils2.webViewUrl, which BaseWebViewClient also writes, with the url at each
        // page start.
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
        Logger.debug("BaseSystemWebViewClient", sb
                .append(errorCode).toString());
        // Only failures whose url contains sourceUrl are reported. For sourceUrl "host/page", a
        // failure on "host/page?x=1" counts and one on "host/img.png" does not. The network check
        // then picks state 3 when online and 0 when offline.
        if (this.sourceUrl != null && url.contains(this.sourceUrl) && this.errorCallback != null) {
            NetStateHelper.getInstance().getClass();
            if (NetStateHelper.isNetworkAvailable()) {
                this.errorCallback.onWebPageState(3);
            } else {
                this.errorCallback.onWebPageState(0);
            }
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
        // Subresource HTTP errors are only logged; only a main-frame error becomes state 1.
        if (request.isForMainFrame() && this.errorCallback != null) {
            this.errorCallback.onWebPageState(1);
        }
        String message = "onReceivedHttpError: mainframe url: " + request.getUrl().toString();
        VLog.i("BaseSystemWebViewClient", message);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
        String message = "onReceivedSslError: " + sslError.toString();
        VLog.i("BaseSystemWebViewClient", message);
        // cancel stops the load instead of proceeding past the certificate error, and state 4 is
        // reported afterwards.
        handler.cancel();
        if (this.errorCallback != null) {
            this.errorCallback.onWebPageState(4);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {

        Logger.debug("BaseSystemWebViewClient", "shouldInterceptRequest " + url);
        // Logs each request and returns the superclass result, so no request is replaced.
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!BaseWebActivity.sDebugMode) {
            BaseWebActivity.sDebugMode = true;
        }
        return handleUrlLoading(webView, url);
    }
}
