/*
 * Click handler for the cancel button of the delete dialog on the paper erasure screen; it only
 * reports the click event.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

public final class PaperErasureCancelClickListener implements View.OnClickListener {
    /**
     * It keeps no state, so one shared instance serves every use.
     */
    public static final PaperErasureCancelClickListener instance = new PaperErasureCancelClickListener();

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportBtnDefault("dialog_del_cancel");
    }
}
