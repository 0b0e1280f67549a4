package app.ocr.module.core.file.ui.action;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;
import com.dorrador.bigbang.ocr.file.ui.controller.CropController;

import java.util.List;

/**
 * The crop panel of PictureDetailActivity: sure saves the crop of the page, close drops it.
 */
public final class CropStateListener implements CropController.Callback {
    public final PictureDetailActivity activity;

    public CropStateListener(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropConfirmed(List<ScanFile> files) {
        activity.finishCrop(true);
    }

    @Override
    public void onCropClosed() {
        activity.finishCrop(false);
    }
}
