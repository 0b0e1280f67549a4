/*
 * Cancel handler for a popup in the word task activity: it reports a "cancel" popup button click
 * to VCodeTracker and clears the activity's backPressed flag.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

public final class WordTaskCancelClickListener implements View.OnClickListener {
    public final int mode;
    public final WordTaskActivity activity;

    public WordTaskCancelClickListener(WordTaskActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WordTaskActivity activity = this.activity;
        // Every mode, 0 or any other value, does the same two steps.
        switch (mode) {
            case 0:
                activity.getClass();
                VCodeTracker.INSTANCE.reportPopupButtonSimple("cancel");
                activity.backPressed = false;
                return;
            default:
                VCodeTracker.INSTANCE.reportPopupButtonSimple("cancel");
                activity.backPressed = false;
                return;
        }
    }
}
