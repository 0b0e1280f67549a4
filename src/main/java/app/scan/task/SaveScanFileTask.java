/*
 * Deletes the scan file's picture through ScanFileUtils.deletePicture with true, then posts
 * ShowFileTask for the same file to the presenter's main handler, so the view step is queued only
 * after the deletion returns.
 */
package app.scan.task;

import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

// 保存扫描文件的任务
public final class SaveScanFileTask implements Runnable {
    public final ScanFilePresenter presenter;
    public final ScanFile scanFile;

    public SaveScanFileTask(ScanFilePresenter presenter, ScanFile scanFile) {
        this.presenter = presenter;
        this.scanFile = scanFile;
    }

    @Override
    public final void run() {
        ScanFilePresenter presenter = this.presenter;
        ScanFile scanFile = this.scanFile;
        ScanFileUtils.deletePicture(scanFile, true);
        presenter.mainHandler.post(new ShowFileTask(presenter, scanFile));
    }
}
