/*
 * Click handler for the rename dialog's cancel button. It notifies the plugin agent of the click,
 * reports "dialog_rename_cancel", and closes the dialog through its builder. The activity argument
 * is not stored.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.activity.OfficeTransformFolderActivity;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class RenameCancelClickListener implements View.OnClickListener {
    public final FolderEditDialog.Builder dialogBuilder;

    public RenameCancelClickListener(OfficeTransformFolderActivity activity, FolderEditDialog.Builder builder) {
        this.dialogBuilder = builder;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        EventReporter.Companion.reportBtnDefault("dialog_rename_cancel");
        this.dialogBuilder.cancelDialog();
    }
}
