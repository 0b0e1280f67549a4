/*
 * Client for the Vivo V5 WebView that does the same page-finish work as the system client: it
 * resets errorCode to -1, stops the refresh spinner and sends the page-show callback. It also
 * records the URL when a page starts and handles every navigation itself rather than letting the
 * WebView load it.
 */
package app.webview.callback;

import android.graphics.Bitmap;

import app.device.identity.Logger;
import app.jsbridge.JsBridgeInterface;
import app.util3.CommonUtils2;
import app.web.client.BaseWebViewClient;
import com.vivo.v5.webkit.WebView;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

public class V5WebViewClient extends BaseWebViewClient {

    public final BaseWebActivity activity;

    public V5WebViewClient(BaseWebActivity activity, String availableUrl) {
        super(availableUrl);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The base onPageFinished is not called here, unlike onPageStarted below.
        Logger.print("BaseWebViewClient", "onPageFinished");
        // Resetting errorCode to -1 lets the progress listeners apply the next value, since they
        // skip any value equal to the stored one.
        activity.errorCode = -1;
        activity.refreshLayout.setRefreshing(false);
        // The cast throws ClassCastException if jsCallback is not a JsBridgeInterface.
        if (activity.jsCallback != null) {
            ((JsBridgeInterface) activity.jsCallback).sendPageShowCallback(activity.pendingCallbackId);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        CommonUtils2.webViewUrl = view.getUrl();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String request) {
        // The flag is set on the first navigation and is never cleared in this class.
        if (!BaseWebActivity.sInitialized) {
            BaseWebActivity.sInitialized = true;
        }
        Logger.print("BaseWebViewClient", "shouldOverrideUrlLoading request: " + request);
        // Every branch returns true. Allowed domains are passed to loadUrl on this same view;
        // other domains are not loaded.
        if (CommonUtils2.isAllowedDomain(request)) {
            // Loading into the same view starts a new page cycle, so onPageStarted updates
            // webViewUrl to the new address.
            view.loadUrl(request);
            return true;
        }
        return true;
    }
}
