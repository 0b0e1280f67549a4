/*
 * Share callback for the scan file list: once the file to share is ready, it hides the loading
 * indicator and passes the path to the share view model.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ScanFileListCallback4 implements ShareHandler.ShareFileCallback {
    public final ScanFileListActivity activity;

    public ScanFileListCallback4(ScanFileListActivity scanFileListActivity) {
        this.activity = scanFileListActivity;
    }

    @Override // app.file.share.task.ShareHandler.ShareFileCallback
    public final void onFileReady(String str) {
        // Loading is hidden first, so the indicator is gone before sharing starts.
        this.activity.hideLoading();
        this.activity.shareViewModel.shareFile(str);
    }
}
