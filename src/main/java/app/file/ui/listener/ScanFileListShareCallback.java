/*
 * Starts Excel export for the file list screen once sharing is ready. It takes the shared files
 * and file name from the activity's share handler. It sets the view model's loading state to true,
 * then has the view model execute an ExcelExportTask with those files and that name.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import app.file.task.ExcelExportTask;

import java.util.List;

public final class ScanFileListShareCallback implements CompletionListener {
    public final ScanFileListActivity activity;

    public ScanFileListShareCallback(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        ScanFileListViewModel viewModel = this.activity.viewModel;
        ShareHandler shareHandler = this.activity.shareHandler;
        List<ScanFile> sharedFiles = shareHandler.sharedFiles;
        String fileName = shareHandler.getFileName();
        // Loading is set before the task is executed, so observers see the loading state first.
        viewModel.loadingState.setValue(Boolean.TRUE);
        viewModel.execute(new ExcelExportTask(viewModel, sharedFiles, fileName));
    }
}
