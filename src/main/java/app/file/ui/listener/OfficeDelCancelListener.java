/*
 * Stateless click listener that only reports the "dialog_del_cancel" button event, so its single
 * INSTANCE can be reused.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

public final class OfficeDelCancelListener implements View.OnClickListener {
    public static final OfficeDelCancelListener INSTANCE = new OfficeDelCancelListener();

    @Override
    public final void onClick(View view) {
        EventReporter.Companion.reportBtnDefault("dialog_del_cancel");
    }
}
