/*
 * Reports a scan file's current apply-color status and its list position to the list view without
 * changing the file; the report is dropped when the presenter has no view.
 */
package app.scan.task;

import app.scan.callback.FileListView;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

/**
 * 颜色结果赋值
 */
class ApplyColorTask implements Runnable {
    private final int position;
    private final ScanFile scanFile;
    private final ColorFilterPresenter.ApplyColorWorker task;

    ApplyColorTask(ColorFilterPresenter.ApplyColorWorker task, ScanFile scanFile, int position) {
        this.task = task;
        this.scanFile = scanFile;
        this.position = position;
    }

    public void run() {
        if (null != task.presenter.view) {
            ((FileListView) task.presenter.view).onApplyColorResult(scanFile.getApplyColorStatus(), position);
        }
    }
}
