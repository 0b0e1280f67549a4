/*
 * Reports the cancel-button click of the delete confirmation dialog as an analytics event.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

/**
 * Click listener for cancel button in delete confirmation dialog.
 */
public final class DeleteCancelClickListener2 implements View.OnClickListener {
    /**
     * The listener keeps no state, so this single shared instance can be reused for every dialog.
     */
    public static final DeleteCancelClickListener2 INSTANCE = new DeleteCancelClickListener2();

    public DeleteCancelClickListener2() {}

    @Override
    public final void onClick(View view) {
        EventReporter.INSTANCE.reportBtnDefault("dialog_del_cancel");
    }
}
