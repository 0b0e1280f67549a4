package app.webview.ui;

import androidx.annotation.IntRange;

/**
 * WebView 加载状态回调接口。
 * <p>
 * 功能说明：
 * - onProgress：页面加载进度（0-100）。
 * - onTitle：页面标题回调。
 * - onError：错误回调，以错误码区分网络错误/404/证书错误/500 等。
 * - onNearlyComplete：进度 > 95 时触发。
 */
public interface WebLoadListener {

    /**
     * 页面加载进度回调（0-100）。
     */
    void onProgress(@IntRange(from = 0, to = 100) int progress);

    /**
     * 页面加载错误回调。
     */
    void onError(int errorCode);

    /**
     * 页面加载完成标记（进度 > 95）。
     */
    void onNearlyComplete();

    /**
     * 页面标题回调。
     */
    void onTitle(String title);

}
