/*
 * Reports that the delete dialog was cancelled; the click does nothing else.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

import com.dorrador.bigbang.ocr.file.ui.activity.SortActivity;

public final class DeleteDialogCancelListener implements View.OnClickListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final /* synthetic */ DeleteDialogCancelListener instance = new DeleteDialogCancelListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = SortActivity.defaultValue;
        EventReporter.instance.reportBtnDefault("dialog_del_cancel");

    }
}
