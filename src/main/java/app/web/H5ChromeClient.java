/*
 * Keeps an H5Activity's loading dialog in step with page progress and reports error-looking titles
 * through resetWebView(1002). Everything is skipped while activity is null.
 */
package app.web;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dorrador.bigbang.ocr.common.webview.H5Activity;
import app.ui2.TipDialog;

public final class H5ChromeClient extends WebChromeClient {
    public H5Activity activity;

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (this.activity != null) {
            // Above 95 counts as loaded and a showing dialog is dismissed; at 95 or below a hidden
            // dialog is shown, so repeated progress calls never show or dismiss twice.
            if (progress > 95) {
                TipDialog tipDialog = this.activity.loadingDialog;
                // Skipping a finishing activity avoids showing or dismissing a dialog whose window
                // is going away, which can throw.
                if (tipDialog != null && tipDialog.isShowing() && !this.activity.isFinishing()) {
                    TipDialog tipDialog2 = this.activity.loadingDialog;
                    if (tipDialog2 != null) {
                        tipDialog2.dismiss();
                        return;
                    }
                    return;
                }
                return;
            }
            TipDialog tipDialog3 = this.activity.loadingDialog;
            if (tipDialog3 != null && !tipDialog3.isShowing() && !this.activity.isFinishing()) {
                TipDialog tipDialog4 = this.activity.loadingDialog;
                if (tipDialog4 != null) {
                    tipDialog4.show();
                }
            }
        }
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // A title containing 404 or the fixed error-page phrase marks the page as failed.
        if (title.contains("404") || title.contains("网页无法打开")) {
            H5Activity h5Activity = this.activity;
            if (h5Activity != null) {
                h5Activity.resetWebView(1002);
            }
        }
        webView.getUrl();
    }
}
