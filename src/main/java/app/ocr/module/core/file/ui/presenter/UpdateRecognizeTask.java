package app.ocr.module.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

/**
 * Saves the recognition results copied into the screen's files.
 */
public final class UpdateRecognizeTask implements Runnable {
    public final PictureDetailPresenter presenter;
    public final List<ScanFile> files;

    public UpdateRecognizeTask(PictureDetailPresenter presenter, List<ScanFile> files) {
        this.presenter = presenter;
        this.files = files;
    }

    @Override
    public void run() {
        for (ScanFile file : files) {
            BusinessFileManager.pictureManager().updateFile(file);
        }
    }
}
