/*
 * Click listener for SortActivity whose mode picks the action. Mode 0 leaves the screen and asks
 * for confirmation when needed, mode 1 saves and exits, and any other mode just finishes, which is
 * how the dialog's confirm button is wired.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.resource.R;

import app.tasks.DialogUtils;
import ui.callback.ViewActionListener;

public final class SortClickListener implements View.OnClickListener {
    public final int mode;
    public final SortActivity activity;

    public SortClickListener(SortActivity sortActivity, int i) {
        this.mode = i;
        this.activity = sortActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        SortActivity sortActivity = this.activity;
        switch (i) {
            case 0:
                // The screen closes at once only when isLoaded and hasChanges are both false; if
                // either flag is set, the dialog is shown instead.
                if (!sortActivity.isLoaded && !sortActivity.hasChanges) {
                    sortActivity.finish();
                    return;
                } else {
                    // The confirm button gets a mode-2 listener that finishes the activity; the
                    // cancel side gets ViewActionListener(28).
                    DialogUtils.buildDialog(sortActivity, "", sortActivity.getString(R.string.sort_cancel_dialog_msg), sortActivity.getString(R.string.confirm), sortActivity.getString(R.string.cancel), null, 0, new SortClickListener(sortActivity, 2), new ViewActionListener(28), true);
                    return;
                }
            case 1:
                sortActivity.getClass();
                // A click that isFastClick(500L) reports is dropped without saving.
                if (!ClickUtils2.isFastClick(500L)) {
                    sortActivity.saveAndExit();
                    return;
                }
                return;
            default:
                sortActivity.finish();
                return;
        }
    }
}
