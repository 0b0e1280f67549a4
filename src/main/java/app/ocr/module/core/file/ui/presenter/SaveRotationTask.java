package app.ocr.module.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

/**
 * On leaving, saves the rotated files, then closes the loading dialog and lets the view go on
 * leaving.
 */
public final class SaveRotationTask implements Runnable {
    public final PictureDetailPresenter presenter;
    public final List<ScanFile> scanFiles;

    public SaveRotationTask(PictureDetailPresenter presenter, List<ScanFile> scanFiles) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
    }

    @Override
    public void run() {
        for (ScanFile file : scanFiles) {
            if (presenter.rotatedFileIds.contains(file.getFileId())) {
                BusinessFileManager.pictureManager().updateFile(file);
            }
        }
        presenter.rotatedFileIds.clear();
        presenter.postToView(v -> {
            v.hideLoading();
            v.finishOrShowResult();
        });
    }
}
