/*
 * Receives the results of copying into a chosen folder from the scan-complete screen. When the
 * copy finishes, it points the screen's folder at the folder open in the dialog, confirms with a
 * toast and updates the path display on the UI thread. Copy progress is relayed to the UI thread
 * as well.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;

public class ScanCompleteCopyCallback implements MoveFolderDialog.CopyCallBack {

    public final ScanCompleteActivity activity;
    public final MoveFolderDialog.Builder builder;

    public ScanCompleteCopyCallback(ScanCompleteActivity scanCompleteActivity, MoveFolderDialog.Builder builder) {
        this.activity = scanCompleteActivity;
        this.builder = builder;
    }

    @Override
    public void finishCopyCallBack() {
        String folderName;
        this.activity.showLoading();
        // With no folder open in the dialog, the parent id becomes an empty string, the same case
        // the code below pairs with the home label; otherwise it is the open folder's id.
        this.activity.folder.setParentFileId(this.builder.getOpenedFolder() == null ? "" : this.builder.getOpenedFolder().getId());
        if (this.builder.getOpenedFolder() == null) {
            folderName = this.activity.getString(R.string.file_home);
        } else {
            folderName = this.builder.getOpenedFolder().getName();
        }
        ToastUtils.show(this.activity.getString(R.string.save_success));

        ScanCompleteActivity scanCompleteActivity = this.activity;
        // runOnUiThread runs the update at once on the UI thread and posts it from any other
        // thread, so views are only touched on the UI thread whatever thread calls this.
        scanCompleteActivity.runOnUiThread(new FolderPathSpanRunnable(this, this.builder));

    }

    @Override
    public void updateProgress(int current, int total) {
        ScanCompleteActivity scanCompleteActivity = this.activity;
        // Progress follows the same rule: each current/total pair reaches the screen on the UI
        // thread.
        scanCompleteActivity.runOnUiThread(new ScanCompleteActivity.ProgressRunnable(scanCompleteActivity, current, total));
    }

    @Override
    public void onNewFolderSuccess(Folder folder) {
    }
}
