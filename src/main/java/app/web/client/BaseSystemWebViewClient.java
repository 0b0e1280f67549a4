/*
 * Platform WebViewClient that turns load failures into ErrorListener codes and limits navigation
 * to the domain allow-list. Network-level errors count only when the failing URL contains
 * sourceUrl, and are split by connectivity into 3 when connected or 0 when offline. Main-frame
 * HTTP errors give 1, and SSL errors give 4 after the load is cancelled.
 */
package app.web.client;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.device.identity.Logger;
import app.device.identity.NetworkManager;
import app.util3.CommonUtils2;

import vivo.util.VLog;

public class BaseSystemWebViewClient extends WebViewClient {
    /**
     * Page URL given at construction, used as a substring filter for reported errors.
     */
    public String sourceUrl;
    private static final String TAG = "BaseSystemWebViewClient";

    public ErrorListener errorListener;

    public BaseSystemWebViewClient(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // Does not call super; it only logs.
        Logger.print(TAG, "onPageFinished");
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        Logger.print(TAG, "onReceivedError s:" + description + " sourceurl:" + sourceUrl + "  s1:" + failingUrl + "  i:" + errorCode);
        // This is a substring match, so a failing URL that is sourceUrl plus an added query string
        // still counts. Errors from other resources are only logged.
        if (sourceUrl != null && failingUrl.contains(sourceUrl) && errorListener != null) {
            if (NetworkManager.getInstance().isNetworkConnected()) {
                //server error
                errorListener.onError(3);
            } else {
                //net work error
                errorListener.onError(0);
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // Only a main-frame request reports; sub-resource HTTP errors are logged and otherwise
        // ignored.
        if (webResourceRequest.isForMainFrame() && errorListener != null) {
            errorListener.onError(1);
        }
        VLog.i(TAG, "onReceivedHttpError: mainframe url: "
                + webResourceRequest.getUrl().toString());
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        VLog.i(TAG, "onReceivedSslError: " + sslError.toString());
        // Cancelling rejects the certificate and stops the load; proceeding is never chosen.
        sslErrorHandler.cancel();
        if (errorListener != null) {
            errorListener.onError(4);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        Logger.print(TAG, "shouldOverrideUrlLoading request: " + s);
        // Allowed domains are loaded explicitly. Returning true keeps the WebView from navigating
        // on its own, so other URLs are not loaded.
        if (CommonUtils2.isAllowedDomain(s)) {
            // loadUrl starts the allowed URL as a fresh load in the same WebView.
            webView.loadUrl(s);
        }
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        Logger.print(TAG, "shouldInterceptRequest " + s);
        return super.shouldInterceptRequest(webView, s);
    }
}
