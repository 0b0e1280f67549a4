/*
 * Receives the input method's result and, when the soft keyboard ended up hidden or was already
 * hidden, toggles it, so the keyboard is shown again. The null Handler makes the callback run on
 * whichever thread delivers the result.
 */
package com.dorrador.bigbang.ocr.common.utils;

import app.util2.AppUtils;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

class KeyboardRegisterUtils$1 extends ResultReceiver {

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN ||
                resultCode == InputMethodManager.RESULT_HIDDEN) {

            InputMethodManager imm = (InputMethodManager)
                    AppUtils.application.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flags 0 ask for a plain toggle with no show or hide modifiers.
                imm.toggleSoftInput(0, 0);
            }
        }
    }

    protected KeyboardRegisterUtils$1() {
        super((Handler) null);
    }
}
