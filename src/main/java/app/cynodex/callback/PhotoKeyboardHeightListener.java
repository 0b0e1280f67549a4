/*
 * Forwards soft-keyboard height changes to the photo web screen: the height is saved on the
 * activity's JsBridge when present and passed to the page's getSoftKeyboardHeight function.
 */
package app.cynodex.callback;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIPhotoWebActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.common.keyboard.KeyboardHeightListener;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoKeyboardHeightListener implements KeyboardHeightListener {
    public final AIPhotoWebActivity activity;

    public PhotoKeyboardHeightListener(AIPhotoWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHeightChanged(int height) {
        AIPhotoWebActivity activity = this.activity;
        int flag = AIPhotoWebActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AIPhotoWebActivity.JsBridge jsBridge = activity.jsBridge;
        if (jsBridge != null) {
            jsBridge.softKeyboardHeight = height;
        }
        // The logged text matches the loaded URL; a height of 320 gives
        // javascript:getSoftKeyboardHeight(320).
        LogUtils.log(AppUtils.concatStringIntChar("javascript:getSoftKeyboardHeight(", height, ')'));
        activity.systemWebView.loadUrl("javascript:getSoftKeyboardHeight(" + height + ")");
    }
}
