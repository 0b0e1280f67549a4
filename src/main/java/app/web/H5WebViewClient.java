/*
 * Tracks page loads in an X5Webview for an optional H5Activity, reporting failures through
 * resetWebView as codes 1001, 1002, 1003, 1005 or 1006. Error -9 triggers a throttled reload
 * instead. onPageStarted and onPageFinished share pageActive with the history stack and
 * pendingUrl. Each finished page gets an image click script.
 */
package app.web;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dorrador.bigbang.ocr.common.webview.H5Activity;
import com.dorrador.bigbang.ocr.common.webview.X5Webview;

import java.util.Stack;

public final class H5WebViewClient extends WebViewClient {
    public H5Activity activity;
    public String pendingUrl;
    public final X5Webview webView;
    public boolean pageActive = false;
    public final Stack history = new Stack();
    public long lastReloadTime = 0;

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Exactly one code per error: -8 gives 1005, -6 or -2 gives 1001, and any other code gives
        // 1003.
        if (this.activity != null) {
            if (errorCode == -8) {
                this.activity.resetWebView(1005);
            } else if (errorCode == -6 || errorCode == -2) {
                this.activity.resetWebView(1001);
            } else {
                this.activity.resetWebView(1003);
            }
        }
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        webResourceError.getDescription().toString();
        // lastReloadTime starts at 0, so the first -9 always reloads; after a reload at 20000 ms,
        // a -9 at 22000 is dropped and one at 23001 reloads.
        if (webResourceError.getErrorCode() == -9) {
            // Reload at most once every three seconds
            if (System.currentTimeMillis() - this.lastReloadTime > 3000) {
                this.lastReloadTime = System.currentTimeMillis();
                webView.reload();
            }
        } else {
            webResourceError.getDescription().toString();
            int errorCode = webResourceError.getErrorCode();
            webResourceRequest.isForMainFrame();
            webResourceRequest.isRedirect();
            // Only main-page failures are reported, and here -2 is not mapped to 1001 but falls
            // through to 1003.
            if (this.activity != null && webResourceRequest.isForMainFrame()) {
                if (errorCode == -8) {
                    this.activity.resetWebView(1005);
                } else if (errorCode == -6) {
                    this.activity.resetWebView(1001);
                } else {
                    this.activity.resetWebView(1003);
                }
            }
        }
    }

    public H5WebViewClient(X5Webview x5Webview) {
        this.webView = x5Webview;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        if (this.pageActive) {
            this.pageActive = false;
        }
        super.onPageFinished(webView, url);
        // Automatic image loading is switched back on if it was off, so images appear once the
        // page has loaded.
        if (!this.webView.getSettings().getLoadsImagesAutomatically()) {
            this.webView.getSettings().setLoadsImagesAutomatically(true);
        }
        // The script collects each img src, and a click on any image calls
        // window.imagelistener.openImage(clickedSrc, allSrcs); without that object a click only
        // raises a script error.
        this.webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var array=new Array(); for(var j=0;j<objs.length;j++){    array[j]=objs[j].src; }for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistener.openImage(this.src,array);      }  }})()");
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // A start while the previous load is still active moves the stack top into pendingUrl,
        // which is pushed back when the new url is non-empty and differs from the new top.
        // Example: [x, y] with new url z pops y and pushes y back, giving [x, y]; new url x leaves
        // y pending.
        if (this.pageActive && this.history.size() > 0) {
            this.pendingUrl = (String) this.history.pop();
        }
        if (!TextUtils.isEmpty(url) && !url.equals(this.history.size() > 0 ? (String) this.history.peek() : null) && !TextUtils.isEmpty(this.pendingUrl)) {
            this.history.push(this.pendingUrl);
            this.pendingUrl = null;
        }
        this.pageActive = true;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // Maps the status of any request reported here, with no main-frame check: 404 gives 1002,
        // 500 gives 1006, and anything else 1003.
        int statusCode = webResourceResponse.getStatusCode();
        webResourceResponse.getReasonPhrase();
        if (statusCode == 404) {
            H5Activity h5Activity = this.activity;
            if (h5Activity != null) {
                h5Activity.resetWebView(1002);
            }
        } else if (statusCode == 500) {
            H5Activity h5Activity2 = this.activity;
            if (h5Activity2 != null) {
                h5Activity2.resetWebView(1006);
            }
        } else {
            H5Activity h5Activity3 = this.activity;
            if (h5Activity3 != null) {
                h5Activity3.resetWebView(1003);
            }
        }
    }
}
