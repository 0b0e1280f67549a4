/*
 * Tracks a system WebView's page loads and turns failures into numeric codes on a WebLoadListener.
 * onPageStarted and onPageFinished share the loading flag and the history stack: a start that
 * arrives while still loading moves the top entry into pendingTitle. That entry is pushed back
 * when the new URL is non-empty and differs from the new top. Finished pages get image click hooks
 * through injected JavaScript, and only main-frame HTTP and request errors are reported.
 */
package app.webview.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import java.util.Stack;

/**
 * 系统 WebView 的页面流转与错误回调处理。
 * <p>
 * 功能说明：
 * - 维护 history 栈记录页面历史。
 * - 页面加载结束时注入 JS，为图片添加点击事件，回调 window.imagelistener.openImage。
 * - onReceivedError 等：回调网络/404/证书/500 等错误类型。
 * - reloadThrottled：对 -9 错误进行 3 秒节流重新加载。
 */
public class HistoryWebViewClient extends WebViewClient {

    /**
     * 错误/加载状态回调。
     */
    public WebLoadListener listener;
    /**
     * 正在加载中。
     */
    public boolean loading = false;
    /**
     * 页面浏览历史。
     */
    public final Stack<String> history = new Stack<>();
    /**
     * 待重新压栈的历史记录。
     */
    public String pendingTitle;
    /**
     * 上次 reload 时间戳。
     */
    public long lastReloadTime = 0;

    public WebView webView;

    public HistoryWebViewClient(WebView webView, Context ctx) {
        this.webView = webView;
    }

    /**
     * 节流重新加载。
     */
    public final void reloadThrottled(WebView view) {
        // Reloads only when more than 3000 ms have passed since the last reload made here: with
        // the mark at 10000, a call at 12500 is dropped, and one at 13001 reloads and moves the
        // mark.
        if (System.currentTimeMillis() - lastReloadTime > 3000L) {
            this.lastReloadTime = System.currentTimeMillis();
            view.reload();
        }
    }

    /**
     * 页面加载结束回调。
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if (loading) {
            loading = false;
        }
        super.onPageFinished(view, url);
        //下面代码是开启图片加载的开关
        if (!this.webView.getSettings().getLoadsImagesAutomatically()) {
            this.webView.getSettings().setLoadsImagesAutomatically(true);
        }
        // 为页面中的图片注入点击监听
        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                " var array=new Array(); " +
                "for(var j=0;j<objs.length;j++){" +
                "    array[j]=objs[j].src; " +
                "}" +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      " +
                "{          window.imagelistener.openImage(this.src,array);  " +
                "    }  " +
                "}})()";
        // Every img gets an onclick that passes its own src, plus the list of all image srcs on
        // the page, to window.imagelistener.openImage, so a JavaScript interface must be
        // registered under the name imagelistener. Assigning onclick again on each finish replaces
        // earlier handlers rather than stacking them.
        this.webView.loadUrl(js);
    }

    /**
     * 页面开始加载回调。
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (loading) {
            if (history.size() > 0) {
                pendingTitle = history.pop();
            }
        }
        // Example: history [a, b] while still loading; b is popped into pendingTitle, and url c
        // differs from top a, so b is pushed back. With url a instead, b stays in pendingTitle,
        // where a later start may push it back or overwrite it with another popped entry.
        if (!TextUtils.isEmpty(url) && !url.equals(history.size() > 0 ? history.peek() : null)) {
            if (!TextUtils.isEmpty(pendingTitle)) {
                history.push(pendingTitle);
                pendingTitle = null;
            }
        }
        loading = true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // From API 23 the request-based overload handles errors; this one is reached only via its super call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        if (listener != null) {
            if (errorCode == -8) {
                // time out error
                listener.onError(1005);
            } else if (errorCode == -6 || errorCode == -2) {
                // connect error
                listener.onError(1001);
            }
            listener.onError(1003);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Failures of subresources such as images or scripts are ignored, so only the page
        // document itself can raise an error code.
        if (!request.isForMainFrame()) {
            return;
        }
        int statusCode = errorResponse.getStatusCode();
        String message = errorResponse.getReasonPhrase();
        // 404 maps to 1002, 500 to 1006, and any other error status, e.g. 403 or 503, to 1003.
        if (statusCode == 404) {
            //web error
            if (listener != null) {
                listener.onError(1002);
            }
        } else if (statusCode == 500) {
            if (listener != null) {
                listener.onError(1006);
            }
        } else {
            if (listener != null) {
                listener.onError(1003);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        final String url = error.getUrl();
        final String cacheUrl = error.getUrl();
        //web error
        if (listener != null) {
            listener.onError(1004);
        }
        // Cancelling stops the load, so a page whose certificate fails never shows; the listener
        // has already received 1004 by this point.
        if (handler != null) {
            handler.cancel(); // 证书错误时取消加载
        }
    }

    @RequiresApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String result = error.toString();
        // Returns before the listener is reached, so a -9 error is never reported, only retried at
        // most once per 3 seconds.
        if (error.getErrorCode() == -9) {
            reloadThrottled(view);
            return;
        }
        result = error.getDescription().toString();
        int errorCode = error.getErrorCode();
        if (listener != null && request.isForMainFrame()) {
            if (errorCode == -8) {
                // time out error
                listener.onError(1005);
            } else if (errorCode == -6) {
                // net error
                listener.onError(1001);
            }
            listener.onError(1003);
        }
    }
}
