/*
 * Handles the save click in the rename dialog. It sets the status code to "1" and reports a save
 * event before reading the name. It does not dismiss the dialog itself.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.view.View;

import app.report.EventReporter;

import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

public final class RenameConfirmListener implements View.OnClickListener {
    public final ShareHandler presenter;
    public final FolderEditDialog.Builder dialog;

    public RenameConfirmListener(ShareHandler presenter, FolderEditDialog.Builder dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ShareHandler p = presenter;
        FolderEditDialog.Builder b = dialog;
        p.setStatusCode("1");
        EventReporter.instance.reportShareDetail("dialog_rename_save", true,
                p.getShareKind(), p.getPictureCount(), p.fileType);
        // A missing edit view or missing text gives an empty name. Otherwise surrounding
        // whitespace is trimmed.
        String name = (b.getEditView() == null
                || b.getEditView().getText() == null
                || b.getEditView().getText().toString() == null)
                ? "" : b.getEditView().getText().toString().trim();
        // A registered dialogListener takes precedence. setFileName2 is used only when there is
        // none.
        if (p.dialogListener != null) { p.dialogListener.onFileReady(name); }
        else { p.setFileName2(name); }
    }
}
