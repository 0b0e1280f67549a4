/*
 * Deletes the given scan file through ScanFileUtils with a false flag, then posts a RefreshTask
 * for the colour filter presenter to its handler.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.Objects;

import app.scan.file.business.ScanFileUtils;

public final class ScanFileSaveRunnable implements Runnable {
    public final ColorFilterPresenter presenter;
    public final ScanFile scanFile;

    public ScanFileSaveRunnable(ColorFilterPresenter colorFilterPresenter, ScanFile scanFile) {
        this.presenter = colorFilterPresenter;
        this.scanFile = scanFile;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ColorFilterPresenter colorFilterPresenter = this.presenter;
        ScanFile scanFile = this.scanFile;
        Objects.requireNonNull(colorFilterPresenter);
        ScanFileUtils.deleteScanFile(scanFile, false);
        // The refresh is posted only after the delete call returns, so it runs after the deletion.
        colorFilterPresenter.handler.post(new RefreshTask(colorFilterPresenter));
    }
}
