/*
 * Saves one scan file through the presenter's cache helper, using the file processor that the
 * presenter returns for that file.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

public final class ImageSaveTask implements Runnable {
    public final ColorFilterPresenter presenter;
    public final ScanFile scanFile;

    public ImageSaveTask(ColorFilterPresenter presenter, ScanFile scanFile) {
        this.presenter = presenter;
        this.scanFile = scanFile;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.presenter.cacheHelper.save(this.scanFile, this.presenter.getFileProcessor(this.scanFile));
    }
}
