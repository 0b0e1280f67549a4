/*
 * Forwards soft-keyboard height changes to the erase screen: it records the height on the
 * activity's JS bridge when one exists and calls the page's getSoftKeyboardHeight JavaScript
 * function with it.
 */
package app.cynodex.callback;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIErasureActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.common.keyboard.KeyboardHeightListener;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ErasureKeyboardHeightListener implements KeyboardHeightListener {
    public final AIErasureActivity activity;

    public ErasureKeyboardHeightListener(AIErasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHeightChanged(int height) {
        AIErasureActivity activity = this.activity;
        int requestCode = AIErasureActivity.defaultRequestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AIErasureActivity.AiEraseJsBridge aiEraseJsBridge = activity.jsBridge;
        if (aiEraseJsBridge != null) {
            aiEraseJsBridge.softKeyboardHeight = height;
        }
        // The page gets the height both ways, stored on the bridge and passed as an argument; a
        // height of 600 loads javascript:getSoftKeyboardHeight(600).
        LogUtils.log(AppUtils.concatStringIntChar("javascript:getSoftKeyboardHeight(", height, ')'));
        activity.systemWebView.loadUrl("javascript:getSoftKeyboardHeight(" + height + ")");
    }
}
