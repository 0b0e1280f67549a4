/*
 * Close button handler that holds the activity it was built with and finishes it on every click,
 * with no other work.
 */
package app.webview.ui;

import android.view.View;

import com.dorrador.bigbang.ocr.common.webview.H5Activity;

/**
 * 关闭按钮点击器。
 * <p>
 * 功能：结束当前Activity。
 */
public final class CloseClickListener implements View.OnClickListener {

    public final H5Activity activity;

    public CloseClickListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        H5Activity h5 = activity;
        h5.finish();
    }

}
