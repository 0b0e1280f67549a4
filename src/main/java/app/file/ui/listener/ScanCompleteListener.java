/*
 * Share callback for the scan-complete screen that passes the ready file name to the activity's
 * FolderRenameHelper, building that helper lazily on first use with the activity, its folder and a
 * ScanCompleteTitleCallback.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;

import app.file.share.task.FolderRenameHelper;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class ScanCompleteListener implements ShareHandler.ShareFileCallback {
    public final ScanCompleteActivity activity;

    @Override
    public final void onFileReady(String name) {
        // Later calls reuse the stored helper instead of building a new one.
        if (this.activity.renameDialogHelper == null) {
            ScanCompleteActivity scanCompleteActivity = this.activity;
            scanCompleteActivity.renameDialogHelper = new FolderRenameHelper(scanCompleteActivity, scanCompleteActivity.folder, new ScanCompleteTitleCallback(scanCompleteActivity));
        }
        this.activity.renameDialogHelper.submitName(name);
    }

    public ScanCompleteListener(ScanCompleteActivity scanCompleteActivity) {
        this.activity = scanCompleteActivity;
    }
}
