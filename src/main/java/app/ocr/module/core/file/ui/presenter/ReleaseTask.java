package app.ocr.module.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scan.ocr.core.file.thumbnail.ThumbnailLoader;

import java.util.List;

/**
 * When the screen goes away, the decoded images of its files are dropped.
 */
public final class ReleaseTask implements Runnable {
    public final PictureDetailPresenter presenter;
    public final List<ScanFile> scanFiles;

    public ReleaseTask(PictureDetailPresenter presenter, List<ScanFile> scanFiles) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
    }

    @Override
    public void run() {
        if (scanFiles == null) {
            return;
        }
        for (ScanFile file : scanFiles) {
            ThumbnailLoader loader = presenter.loaderMap.remove(file.getFileId());
            if (loader != null) {
                loader.release();
            }
        }
    }
}
