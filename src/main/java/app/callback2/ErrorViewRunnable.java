/*
 * Runnable that replaces a BaseWebActivity's web view with its error view. kind 0 works on the
 * v5WebView, and any other kind works on the systemWebView. The chosen view is hidden, and
 * networkErrorContainer is told which message to show according to errorType. When the chosen web
 * view is null, nothing is hidden or shown; only a log line is written.
 */
package app.callback2;

import android.view.View;

import com.vivo.v5.webkit.WebView;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

import app.log2.Logger;

public final class ErrorViewRunnable implements Runnable {
    /**
     * Uses the same numbers the web view clients report: 0 when offline, 1 for a main-frame HTTP
     * error, 3 for an online load failure and 4 for an SSL error. Any other value falls to the
     * default message.
     */
    public final int errorType;
    public final int kind;
    public final BaseWebActivity activity;

    public ErrorViewRunnable(BaseWebActivity activity, int errorType, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.errorType = errorType;
    }

    @Override
    public final void run() {
        // Any kind other than 0, including negative values, takes the system web view branch.
        switch (this.kind) {
            case 0:
                BaseWebActivity baseWebActivity = this.activity;
                WebView v5WebView = baseWebActivity.v5WebView;
                if (v5WebView == null) {
                    Logger.debug("BaseWebActivity", "showErrorView: post webview is null!!!");
                    break;
                } else {
                    v5WebView.setVisibility(View.GONE);
                    // 0 shows the not-connected view; 1, 3 and 4 the current network state; 2 and any
                    // unknown code the refresh-or-settings tip.
                    switch (this.errorType) {
                        case 0:
                            baseWebActivity.networkErrorContainer.showNotConnected();
                            break;
                        case 1:
                        case 3:
                        case 4:
                            baseWebActivity.networkErrorContainer.updateNetworkState();
                            break;
                        case 2:
                        default:
                            baseWebActivity.networkErrorContainer.showRefreshOrCheckSetting();
                            break;
                    }
                    break;
                }
            default:
                BaseWebActivity baseWebActivity2 = this.activity;
                View v5WebView2 = baseWebActivity2.systemWebView;
                if (v5WebView2 == null) {
                    Logger.debug("BaseWebActivity", "showErrorView: post webview is null!!!");
                } else {
                    v5WebView2.setVisibility(View.GONE);
                    // Same mapping as the v5 branch, so errorType 4 updates the network state view
                    // rather than showing the refresh tip.
                    switch (this.errorType) {
                        case 0:
                            baseWebActivity2.networkErrorContainer.showNotConnected();
                            break;
                        case 1:
                        case 3:
                        case 4:
                            baseWebActivity2.networkErrorContainer.updateNetworkState();
                            break;
                        case 2:

                        default:
                            baseWebActivity2.networkErrorContainer.showRefreshOrCheckSetting();
                            break;
                    }
                }
        }
    }
}
