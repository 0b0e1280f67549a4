/*
 * Watches page loads in a SystemWebView for an optional UserAgreementFragment and turns load
 * failures into numeric codes passed to handleWebError. onPageStarted and onPageFinished share the
 * pageActive flag, which is true from a page's start until its finish. They use it with the
 * history stack and pendingUrl to handle a new load that begins before the previous one finished.
 * Each finished page also gets a script that routes image clicks to the page's imagelistener
 * object.
 */
package app.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrador.bigbang.ocr.common.webview.SystemWebView;
import com.dorrador.bigbang.ocr.person.ui.fragment.UserAgreementFragment;

import java.util.Stack;

public final class AgreementWebViewClient extends WebViewClient {
    public UserAgreementFragment fragment;
    /**
     * URL taken off history when loads overlap; it is public, so it can also be set from outside
     * before a page starts.
     */
    public String pendingUrl;
    public final SystemWebView webView;
    public boolean pageActive = false;
    public final Stack history = new Stack();
    /**
     * Milliseconds of the last automatic reload; starting at 0 means the first qualifying error
     * always reloads.
     */
    public long lastReloadTime = 0;

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (this.fragment != null) {
            if (errorCode == -8) {
                this.fragment.handleWebError(1005);
            } else if (errorCode == -6 || errorCode == -2) {
                this.fragment.handleWebError(1001);
            }
            this.fragment.handleWebError(1003);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        webResourceError.toString();
        // Error -9 is answered with a reload instead of a report; after a reload at 10000 ms, a -9
        // at 11500 is ignored because 1500 is not over 3000, and one at 13001 reloads again.
        if (webResourceError.getErrorCode() == -9) {
            // Reload at most once every three seconds
            if (System.currentTimeMillis() - this.lastReloadTime > 3000) {
                this.lastReloadTime = System.currentTimeMillis();
                webView.reload();
            }
        } else {
            webResourceError.getDescription().toString();
            int errorCode = webResourceError.getErrorCode();
            // Only failures of the main page are reported; failed images, scripts or frames inside
            // it are ignored.
            if (this.fragment != null && webResourceRequest.isForMainFrame()) {
                if (errorCode == -8) {
                    this.fragment.handleWebError(1005);
                } else if (errorCode == -6) {
                    this.fragment.handleWebError(1001);
                }
                this.fragment.handleWebError(1003);
            }
        }
    }

    public AgreementWebViewClient(SystemWebView systemWebView) {
        this.webView = systemWebView;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        if (this.pageActive) {
            this.pageActive = false;
        }
        super.onPageFinished(webView, url);
        // Turns automatic image loading on if it was off, so images are fetched once the page is
        // done.
        if (!this.webView.getSettings().getLoadsImagesAutomatically()) {
            this.webView.getSettings().setLoadsImagesAutomatically(true);
        }
        // The script gathers every img src into an array and gives each image an onclick that
        // calls window.imagelistener.openImage with the clicked src and the whole array. If the
        // page has no such object, a click only raises a script error.
        this.webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var array=new Array(); for(var j=0;j<objs.length;j++){    array[j]=objs[j].src; }for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistener.openImage(this.src,array);      }  }})()");
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Example: with history [a, b] and a page still active, starting c pops b into pendingUrl,
        // and because c differs from the new top a, b is pushed back, leaving [a, b]. Starting a
        // instead leaves b in pendingUrl.
        if (this.pageActive && this.history.size() > 0) {
            this.pendingUrl = (String) this.history.pop();
        }
        if (!TextUtils.isEmpty(url) && !url.equals(this.history.size() > 0 ? (String) this.history.peek() : null) && !TextUtils.isEmpty(this.pendingUrl)) {
            this.history.push(this.pendingUrl);
            this.pendingUrl = null;
        }
        this.pageActive = true;
    }

    /**
     * Only 404 and 500 get their own codes. Every other status, including other 4xx and 5xx, falls
     * through to 1003. Subresource errors are ignored; only the main page is reported.
     */
    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        if (!webResourceRequest.isForMainFrame()) {
            return;
        }
        int statusCode = webResourceResponse.getStatusCode();
        webResourceResponse.getReasonPhrase();
        if (statusCode == 404) {
            UserAgreementFragment userAgreementFragment = this.fragment;
            if (userAgreementFragment != null) {
                userAgreementFragment.handleWebError(1002);
                return;
            }
            return;
        }
        if (statusCode == 500) {
            UserAgreementFragment userAgreementFragment2 = this.fragment;
            if (userAgreementFragment2 != null) {
                userAgreementFragment2.handleWebError(1006);
                return;
            }
            return;
        }
        UserAgreementFragment userAgreementFragment3 = this.fragment;
        if (userAgreementFragment3 != null) {
            userAgreementFragment3.handleWebError(1003);
        }
    }
}
