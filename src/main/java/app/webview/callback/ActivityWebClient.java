/*
 * System WebView client for a BaseWebActivity. When a page finishes it resets the activity's
 * errorCode to -1, stops the refresh spinner and, if a JS bridge is attached, sends the page-show
 * callback for the pending id. When a page starts it records the view's current URL in
 * CommonUtils2.webViewUrl. Navigation sets the activity-wide initialized flag before the base
 * class decides what to do.
 */
package app.webview.callback;

import android.graphics.Bitmap;
import android.webkit.WebView;

import app.jsbridge.JsBridgeInterface;
import app.util3.CommonUtils2;
import app.web.client.BaseSystemWebViewClient;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

public class ActivityWebClient extends BaseSystemWebViewClient {

    public final BaseWebActivity activity;

    public ActivityWebClient(BaseWebActivity activity, String availableUrl) {
        super(availableUrl);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The progress listeners store the last shown progress in errorCode and drop repeated
        // values, so -1 lets the next report, even 100 again, reach the bar.
        activity.errorCode = -1;
        activity.refreshLayout.setRefreshing(false);
        // The cast throws ClassCastException if jsCallback is not a JsBridgeInterface.
        if (activity.jsCallback != null) {
            ((JsBridgeInterface) activity.jsCallback).sendPageShowCallback(activity.pendingCallbackId);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The URL is read from the view itself rather than taken from the url argument.
        CommonUtils2.webViewUrl = view.getUrl();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!BaseWebActivity.sInitialized) {
            BaseWebActivity.sInitialized = true;
        }
        // The base class loads allowed URLs itself and returns true, so the WebView loads nothing
        // on its own.
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
