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
        BBKWebActivity awl2 = activity;
        // Steps back through web history first; the QA event is reported and the activity closed
        // only when no history remains.
        if (awl2.systemWebView != null && awl2.systemWebView.canGoBack()) {
            awl2.systemWebView.goBack(); //WebView返回上一页
        } else {
            awl2.reportQaStat();
            awl2.finish();
        }
    }
}
