/*
 * Passes the new name from a folder rename straight to the file list screen's updateFileName. It
 * does no checks of its own.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

import app.file.share.task.FolderRenameHelper;

public final class ScanFileListNameCallback implements FolderRenameHelper.RenameCallback {
    public final ScanFileListActivity activity;

    public ScanFileListNameCallback(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRenamed(String it) {
        this.activity.updateFileName(it);
    }
}
