/*
 * Passes a system WebView's progress and title callbacks on to one WebLoadListener and treats some
 * titles as errors.
 */
package app.webview.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 系统 WebView 的进度与标题变更监听。
 * <p>
 * 功能说明：
 * - onProgressChanged：将进度透传给 WebLoadListener，进度>95 时触发“页面将完成”回调。
 * - onReceivedTitle：解析异常标题并转换为错误回调，其余标题透传到上层。
 * <p>
 * 说明：标题包含 404 或“网页无法打开”时视为错误。
 */
public class ProgressChromeClient extends WebChromeClient {

    /**
     * 加载状态回调。
     */
    public WebLoadListener listener;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            // Values above 95 go out only as onNearlyComplete, so onProgress never receives more
            // than 95; e.g. 96 and 100 both give onNearlyComplete.
            if (newProgress > 95) {
                listener.onNearlyComplete();
            } else {
                listener.onProgress(newProgress);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title containing 404 or 网页无法打开 becomes error 1002, the same code the HTTP 404 handler
        // uses, and is not passed on as a title.
        if (title.contains("404") || title.contains("网页无法打开")) {
            if (listener != null) {
                listener.onError(1002);
            }
        } else {
            if (listener != null) {
                listener.onTitle(title);
            }
        }
        view.getUrl();
    }
}
