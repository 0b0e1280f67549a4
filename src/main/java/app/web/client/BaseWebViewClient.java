/*
 * WebViewClient for the alternative webkit package that maps load failures to ErrorListener codes.
 * Network-level errors of the source page give 3 or 0 depending on connectivity, main-frame HTTP
 * errors give 1, and SSL errors give 4. Unlike the system client it overrides neither
 * page-finished nor URL-override handling, so link navigation follows the library default without
 * the domain allow-list.
 */
package app.web.client;

import android.net.http.SslError;

import com.vivo.v5.webkit.SslErrorHandler;
import com.vivo.v5.webkit.WebResourceRequest;
import com.vivo.v5.webkit.WebResourceResponse;
import com.vivo.v5.webkit.WebView;
import com.vivo.v5.webkit.WebViewClient;

import app.device.identity.Logger;
import app.device.identity.NetworkManager;

import vivo.util.VLog;

public class BaseWebViewClient extends WebViewClient {
    public String sourceUrl;
    private static final String TAG = "BaseWebViewClient";

    public ErrorListener errorListener;

    public BaseWebViewClient(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        Logger.print(TAG, "onReceivedError s:" + description + " sourceurl:" + sourceUrl + "  s1:" + failingUrl + "  i:" + errorCode);
        // Only failures whose URL contains sourceUrl are reported, and a null sourceUrl turns
        // reporting off entirely.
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
        // Sub-resource HTTP errors are only logged.
        if (webResourceRequest.isForMainFrame() && errorListener != null) {
            errorListener.onError(1);
        }
        VLog.i(TAG, "onReceivedHttpError: mainframe url: "
                + webResourceRequest.getUrl().toString());
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        VLog.i(TAG, "onReceivedSslError: " + sslError.toString());
        // The certificate is rejected and the load stops before the listener receives 4.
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
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        // Logs each intercepted URL and keeps the default response.
        Logger.print(TAG, "shouldInterceptRequest " + s);
        return super.shouldInterceptRequest(webView, s);
    }
}
