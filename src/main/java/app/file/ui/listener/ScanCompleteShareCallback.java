/*
 * Runs when the scan-complete share flow finishes and starts Excel generation for the chosen share
 * type. It reads the shared files and file name from the activity's share dialog and shows the
 * presenter's loading view. It then stores a GenerateExcelTask on the presenter and posts that
 * task to the heavy-work thread handler.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;

import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import app.scan.task.GenerateExcelTask;

import java.util.List;

public final class ScanCompleteShareCallback implements CompletionListener {
    public final ScanCompletePresenter.ShareType shareType;

    public final ScanCompleteActivity activity;

    public ScanCompleteShareCallback(ScanCompleteActivity activity, ScanCompletePresenter.ShareType shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public final void onComplete() {
        ScanCompletePresenter presenter = this.activity.presenter;
        ShareHandler shareDialog = this.activity.moreShareDialog;
        List<ScanFile> sharedFiles = shareDialog.sharedFiles;
        String fileName = shareDialog.getFileName();
        // Loading is shown before the task is created and posted, so it is already visible when
        // the work can start.
        presenter.view.showLoading();
        // The task is kept on the presenter before posting, so the presenter holds a reference to
        // the running share task.
        presenter.shareTask = new GenerateExcelTask(presenter, sharedFiles, fileName, this.shareType);
        HeavyworkThreadHolder.getHandler().post(presenter.shareTask);
    }
}
