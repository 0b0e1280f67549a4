/*
 * Runnable that shows one edited ScanFile in a ScanFilePresenter's BatchEditView, doing nothing
 * when no view is attached. The file reference is fixed when the task is built.
 */
package app.scan.task;

import app.scan.callback.BatchEditView;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import mvp.presenter.BaseMvpPresenter;
import mvp.view.DialogView;

public final class ShowFileTask implements Runnable {
    public ShowFileTask(ScanFilePresenter scanFilePresenter, ScanFile scanFile) {
        this.owner = scanFilePresenter;
        this.scanFile = scanFile;
    }

    @Override
    public final void run() {
        BaseMvpPresenter baseMvpPresenter = this.owner;
        ScanFile scanFile = this.scanFile;
        DialogView dialogView = baseMvpPresenter.view;
        if (dialogView != null) {
            ((BatchEditView) dialogView).showEditedFile(scanFile);
        }
    }

    public final ScanFile scanFile;
    public final ScanFilePresenter owner;
}
