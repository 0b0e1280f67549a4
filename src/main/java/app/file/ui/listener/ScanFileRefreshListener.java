/*
 * Completion listener that starts a share export from the scan file list. It collects the ids of
 * the share handler's shared files and the handler's file name, turns the view model's loading
 * flag on, and posts a ShareExportTask with both to the view model's background runner.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import java.util.List;

import app.file.task.ShareExportTask;

public final class ScanFileRefreshListener implements CompletionListener {
    public final ScanFileListActivity activity;

    @Override
    public final void onComplete() {
        ScanFileListActivity scanFileListActivity = this.activity;
        ScanFileListViewModel scanFileListViewModel = scanFileListActivity.viewModel;
        List<String> selectedFileIds = scanFileListActivity.getSelectedFileIds(scanFileListActivity.shareHandler.sharedFiles);
        String fileName = scanFileListActivity.shareHandler.getFileName();
        // Loading is set before the task is posted, so the indicator is already on by the time the
        // background work can begin.
        scanFileListViewModel.loading.setValue(Boolean.TRUE);
        scanFileListViewModel.postBackground(new ShareExportTask(scanFileListViewModel, selectedFileIds, true, fileName));
    }

    public ScanFileRefreshListener(ScanFileListActivity scanFileListActivity) {
        this.activity = scanFileListActivity;
    }
}
