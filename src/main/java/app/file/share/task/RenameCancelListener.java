/*
 * Handles the cancel click in the rename dialog. It sets the status code to "0", reports a cancel
 * event with the share kind, picture count and file type, and then dismisses the folder edit
 * dialog.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.view.View;

import app.report.EventReporter;

public final class RenameCancelListener implements View.OnClickListener {
    public final ShareHandler presenter;

    public RenameCancelListener(ShareHandler presenter) { this.presenter = presenter; }

    @Override
    public final void onClick(View v) {
        ShareHandler p = presenter;
        p.setStatusCode("0");
        EventReporter.instance.reportShareDetail("dialog_rename_cancel", true,
                p.getShareKind(), p.getPictureCount(), p.fileType);
        p.dismissFolderEditDialog();
    }
}
