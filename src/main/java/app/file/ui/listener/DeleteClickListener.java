/*
 * Confirm-button handler for the delete dialog on the recognition result screen. It counts the
 * press, reports it, and queues a SaveScanFileTask for the file on the current page onto the
 * heavy-work thread.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import app.scan.task.SaveScanFileTask;
import app.scan.task.ScanFilePresenter;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import java.util.ArrayList;

public final class DeleteClickListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

    @Override
    public final void onClick(View view) {
        TextRecognitionResultEditActivity activity = this.activity;
        // The counter and the report happen even when scanFiles is null and no task is queued.
        activity.deleteCount += 1;
        EventReporter.instance.reportBtnDefault("dialog_del_define");
        ArrayList scanFiles = activity.scanFiles;
        if (scanFiles != null) {
            ScanFilePresenter presenter = activity.presenter;
            // getCurrentPosition must be a valid index into scanFiles, or get throws.
            ScanFile scanFile = activity.scanFiles.get(activity.getCurrentPosition());
            // The task is stored in presenter.extraTask before it is posted, so the presenter
            // keeps a reference to the most recently queued task; a second click replaces it.
            presenter.extraTask = new SaveScanFileTask(presenter, scanFile);
            HeavyworkThreadHolder.getHandler().post(presenter.extraTask);
        }
    }

    public DeleteClickListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }
}
