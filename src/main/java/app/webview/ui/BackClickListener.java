/*
 * Back button handler: it steps back in the web view's history when there is a page to return to;
 * otherwise it reports the QA statistic and closes the activity.
 */
package app.webview.ui;

import android.view.View;

import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity;

public final class BackClickListener implements View.OnClickListener {

    public final BBKWebActivity activity;

    public BackClickListener(BBKWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The null check lets back still close the activity when no system web view is set.
        if (activity.systemWebView != null && activity.systemWebView.canGoBack()) {
            activity.systemWebView.goBack(); //WebView返回上一页
        } else {
            activity.reportQaStat();
            activity.finish();
        }
    }
}
