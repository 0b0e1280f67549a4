package app.ocr.module.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.transform.TransformationModel;

import java.util.List;

/**
 * On leaving, saves the rotated files, then closes the loading dialog and lets the view go on
 * leaving. The turn shown on a page (its tempAngle) is folded into its angle and baked into its
 * picture through the page's edit chain, as A4AdjustTask does.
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
                // The chain is built from the stored pair first, so the folded pair below reads as a change.
                TransformationModel model = TransformationModel.createWithoutCrop(file);
                file.setAngle(file.getAngle() + file.getTempAngle());
                file.setTempAngle(0);
                model.applyChange(4, file);
                model.applyFinal(file);
                BusinessFileManager.pictureManager().updateFile(file);
            }
        }
        presenter.rotatedFileIds.clear();
        BitmapUtils.updateGlideCacheKey();
        presenter.postToView(v -> {
            v.hideLoading();
            v.finishOrShowResult();
        });
    }
}
