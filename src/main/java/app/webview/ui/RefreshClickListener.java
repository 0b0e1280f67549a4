package app.webview.ui;

import android.view.View;

import com.dorrador.bigbang.ocr.common.webview.H5Activity;

import app.web.H5ClickListener;

/**
 * 刷新按钮点击器。
 * <p>
 * 功能：点击刷新时隐藏错误页并重新加载页面。
 */
public final class RefreshClickListener implements View.OnClickListener {

    public final H5Activity activity;

    public RefreshClickListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The activity's own refresh: hides a visible error view (the web view is then reset),
        // shows the loading dialog and loads the page url again.
        new H5ClickListener(activity, 1).onClick(it);
    }

}
