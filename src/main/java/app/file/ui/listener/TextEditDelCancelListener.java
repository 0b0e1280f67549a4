/*
 * Stateless click listener that only reports the "dialog_del_cancel" button event, so the one
 * shared INSTANCE can be reused freely.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

public final class TextEditDelCancelListener implements View.OnClickListener {
    public static final TextEditDelCancelListener INSTANCE = new TextEditDelCancelListener();

    @Override
    public final void onClick(View view) {
        EventReporter.Companion.reportBtnDefault("dialog_del_cancel");
    }
}
