/*
 * Does the same job as ProgressChromeClient for the com.tencent.smtt WebView: progress split at
 * 95, and titles containing 404 or the cannot-open text sent as error 1002, all to one
 * WebLoadListener.
 */
package app.webview.ui;

import com.tencent.smtt.sdk.WebView;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * TBS WebView 的进度与标题变更监听。
 * <p>
 * 功能说明：
 * - onProgressChanged：进度透传，>95 标记加载接近完成。
 * - onReceivedTitle：异常标题转错误回调；正常标题透传到上层。
 */
public class TbsChromeClient extends WebChromeClient {

    public WebLoadListener listener;

    @Override
    public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
        // Unlike the system-WebView client, no super method is called; while listener is null,
        // progress updates have no effect.
        if (listener != null) {
            if (newProgress > 95) {
                listener.onNearlyComplete();
            } else {
                listener.onProgress(newProgress);
            }
        }
    }

    @Override
    public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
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
