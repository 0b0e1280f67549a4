/*
 * A stateless click handler shared through INSTANCE. Each click reports the "dialog_del_cancel"
 * button event to the EventReporter singleton and does nothing else.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

public final class DeleteCancelClickListener implements View.OnClickListener {
    public static final DeleteCancelClickListener INSTANCE = new DeleteCancelClickListener();

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportBtnDefault("dialog_del_cancel");
    }
}
