/*
 * Sets each given scan file's apply-color status to 0 and records its file id in the presenter's
 * pending id list.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

public class ApplyColorResetTask implements Runnable {
    public final ColorFilterPresenter presenter;
    public final List scanFiles;

    public ApplyColorResetTask(ColorFilterPresenter host, List scanFiles) {
        this.presenter = host;
        this.scanFiles = scanFiles;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Clearing first leaves only this batch's ids in the list, with none from an earlier run.
        this.presenter.pendingFileIds.clear();
        for (ScanFile file : (List<ScanFile>) this.scanFiles) {
            file.setApplyColorStatus(0);
            this.presenter.pendingFileIds.add(file.getFileId());
        }
    }
}
