/*
 * Click handler for the exit choice of the second agreement notice.
 */
package app.callbacks;

import android.view.View;

import app.util2.AppUtils;
import app.report.EventReporter;

public final class ExitClickListener implements View.OnClickListener {
    public static final ExitClickListener INSTANCE = new ExitClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The report is sent first because nothing after System.exit runs, and finishAllActivities
        // is called before the process ends with status 0.
        EventReporter.instance.reportBtnDefault("dialog_usragr_second_note_exit");
        AppUtils.finishAllActivities();
        System.exit(0);
    }
}
