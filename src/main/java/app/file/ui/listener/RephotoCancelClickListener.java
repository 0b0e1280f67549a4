/*
 * Reports that the rephoto dialog was cancelled and does nothing else.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

public final class RephotoCancelClickListener implements View.OnClickListener {
    /**
     * The listener holds no state, so one shared instance serves all dialogs.
     */
    public static final RephotoCancelClickListener INSTANCE = new RephotoCancelClickListener();

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportBtnDefault("dialog_confirm_rephoto_cancel");
    }
}
