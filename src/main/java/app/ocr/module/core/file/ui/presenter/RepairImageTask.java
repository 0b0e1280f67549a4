package app.ocr.module.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scan.ocr.core.file.thumbnail.ThumbnailLoader;

/**
 * Before the repair panel works on the page, its image is decoded with the loading dialog up;
 * the page is redrawn when done.
 */
public final class RepairImageTask implements Runnable {
    public final PictureDetailPresenter presenter;
    public final ScanFile file;

    public RepairImageTask(PictureDetailPresenter presenter, ScanFile file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public void run() {
        presenter.postToView(v -> v.onLoadingStarted());
        ThumbnailLoader loader = presenter.loaderMap.get(file.getFileId());
        if (loader == null) {
            loader = ThumbnailLoader.create(file);
            presenter.loaderMap.put(file.getFileId(), loader);
        }
        loader.load();
        presenter.postToView(v -> {
            v.onLoadingFinished();
            v.onScanFileChanged(file);
        });
    }
}
