package app.ocr.module.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.transform.TransformationModel;

import java.util.ArrayList;

/**
 * Saves the cropped files with their crop points (cropInfoList holds the crop JSON of each file,
 * in the same order), cropping each picture through the page's edit chain as CropSyncRunnable
 * does, then closes the loading dialog and redraws each page.
 */
public final class SaveCropTask implements Runnable {
    public final PictureDetailPresenter presenter;
    public final ArrayList<ScanFile> files;
    public final ArrayList cropInfoList;

    public SaveCropTask(PictureDetailPresenter presenter, ArrayList<ScanFile> files, ArrayList cropInfoList) {
        this.presenter = presenter;
        this.files = files;
        this.cropInfoList = cropInfoList;
    }

    @Override
    public void run() {
        for (int i = 0; i < files.size(); i++) {
            ScanFile file = files.get(i);
            if (i < cropInfoList.size() && cropInfoList.get(i) != null) {
                file.setCropCoords(cropInfoList.get(i).toString());
            }
            TransformationModel model = TransformationModel.createWithoutCrop(file);
            model.setCropCorners(file.getCropCoordsPoints());
            // A turn shown on the page is baked in with the crop, as SaveRotationTask does.
            file.setAngle(file.getAngle() + file.getTempAngle());
            file.setTempAngle(0);
            model.applyChange(4, file);
            model.applyFinal(file);
            BusinessFileManager.pictureManager().updateFile(file);
        }
        BitmapUtils.updateGlideCacheKey();
        presenter.postToView(v -> {
            v.hideLoading();
            for (ScanFile file : files) {
                v.onScanFileChanged(file);
            }
        });
    }
}
