/*
 * Click handler for WordTaskActivity that reports a "define" popup button event to VCodeTracker,
 * marks cancellation as requested and then gives up the task. Both modes do the same thing.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

public final class WordTaskClickListener implements View.OnClickListener {
    public final int mode;
    public final WordTaskActivity activity;

    public WordTaskClickListener(WordTaskActivity wordTaskActivity, int mode) {
        this.mode = mode;
        this.activity = wordTaskActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                VCodeTracker.INSTANCE.reportPopupButtonSimple("define");
                WordTaskActivity wordTaskActivity = activity;
                // cancelRequested is set before giveUpTask runs.
                wordTaskActivity.cancelRequested = true;
                wordTaskActivity.giveUpTask();
                return;
            }
            default: {
                VCodeTracker.INSTANCE.reportPopupButtonSimple("define");
                WordTaskActivity wordTaskActivity = activity;
                wordTaskActivity.cancelRequested = true;
                wordTaskActivity.giveUpTask();
                return;
            }
        }
    }
}
