/*
 * Error handling for the com.tencent.smtt WebView: it maps legacy error codes to WebLoadListener
 * codes and offers a reload throttle. It overrides only onReceivedError, so page start and finish
 * use the library's default handling.
 */
package app.webview.ui;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import com.tencent.smtt.sdk.WebViewClient;

import java.util.Stack;

/**
 * TBS WebView 的页面错误回调处理。
 * <p>
 * 功能说明：
 * - onReceivedError：回调超时/网络等错误类型。
 * - reloadThrottled：3 秒节流重新加载。
 */
public class TbsHistoryWebViewClient extends WebViewClient {

    /**
     * Receives the mapped codes; errors that arrive while it is null are dropped.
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

    /**
     * 当前显示的 webview。
     */
    public com.tencent.smtt.sdk.WebView webView;

    public TbsHistoryWebViewClient(com.tencent.smtt.sdk.WebView webView, Context ctx) {
        this.webView = webView;
    }

    @Override
    public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String url) {
        // No main-frame check applies here, so any error this callback receives goes to the
        // listener; -8 maps to 1005, and -6 or -2 map to 1001.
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

    /**
     * 节流重新加载。
     */
    public final void reloadThrottled(com.tencent.smtt.sdk.WebView view) {
        // The same 3000 ms gate as the system client: the first call reloads because the mark
        // starts at 0, and calls within 3 seconds of the last reload are dropped.
        if (System.currentTimeMillis() - lastReloadTime > 3000L) {
            this.lastReloadTime = System.currentTimeMillis();
            view.reload();
        }
    }
}
