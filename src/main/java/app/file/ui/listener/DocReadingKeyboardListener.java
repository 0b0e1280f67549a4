/*
 * Passes each soft keyboard height change to the reading page. It stores the height on the JS
 * bridge when one exists and calls the page's getSoftKeyboardHeight function through the web view.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.DocReadingActivity;

import app.common.keyboard.KeyboardHeightListener;
import app.util2.AppUtils;

public final class DocReadingKeyboardListener implements KeyboardHeightListener {
    public final DocReadingActivity activity;

    public DocReadingKeyboardListener(DocReadingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onKeyboardHeightChanged(int height) {
        DocReadingActivity outer = this.activity;
        DocReadingActivity.DocReadingJsBridge bridge = outer.jsBridge;
        // The bridge may be null, and the page script is called either way.
        if (bridge != null) {
            bridge.softKeyboardHeight = height;
        }

        LogUtils.debug(AppUtils.concatStringIntChar("javascript:getSoftKeyboardHeight(", height, ')'));
        // 把键盘高度通知给页面脚本
        String url = "javascript:getSoftKeyboardHeight(" + height + ')';
        outer.webView.loadUrl(url);
    }


}
