package app.webview.ui;

import android.view.View;

import com.dorrador.bigbang.ocr.common.webview.H5Activity;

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
        H5Activity h5 = activity;
        // errorHidden is set only when a visible error view was actually hidden.
        if (h5.errorView != null && h5.errorView.getVisibility() == View.VISIBLE) {
            h5.errorView.setVisibility(View.GONE);
            h5.errorHidden = true;
        }
        // reloadPage runs on every click, before the pending url is loaded.
        h5.reloadPage();

        //重新加载页面地址
        if (h5.webView != null) {
            h5.webView.h(h5.pendingUrl);
        }
    }

}
