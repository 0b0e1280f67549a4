/*
 * Runs the completion step once cloud tasks finish, working through the owning callback's
 * activity. It logs needDownloadOcr and starts an OCR download when that flag is set. It then
 * resets the cloud sync helper, clears the loading flag and reloads the files of the current
 * folder.
 */
package app.file.ui.listener;

import app.util2.StringBuilderUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ScanFileListCompleteRunnable implements Runnable {

    public final ScanFileListCloudCallback owner;

    public ScanFileListCompleteRunnable(ScanFileListCloudCallback scanFileListCloudCallback) {
        this.owner = scanFileListCloudCallback;
    }

    @Override
    public final void run() {
        ScanFileListCloudCallback scanFileListCloudCallback = this.owner;
        LogUtils.a(true, scanFileListCloudCallback.activity.tag, StringBuilderUtils.newBuilderWith("<onAllTaskComplete> needDownloadOcr: ").append(scanFileListCloudCallback.activity.needDownloadOcr).toString());
        if (scanFileListCloudCallback.activity.needDownloadOcr) {
            scanFileListCloudCallback.activity.downloadOcr(3, false, true, null);
        }
        // The reset, the cleared flag and the reload happen whether or not a download was started.
        scanFileListCloudCallback.activity.cloudSyncHelper.reset();
        ScanFileListActivity scanFileListActivity = scanFileListCloudCallback.activity;
        scanFileListActivity.loading = false;
        scanFileListActivity.viewModel.loadFiles(scanFileListActivity.folderId);
    }
}
