/*
 * A deferred task that calls setFullImgCrop on the CropView's crop image view, and skips that step
 * when there is no crop image view.
 */
package app.ui.dialogs;

import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.person.views.CropView;

public final class FullImgCropTask implements Runnable {
    public final CropView cropView;

    public FullImgCropTask(CropView cropView) {
        this.cropView = cropView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CropView cropView = this.cropView;
        CropImageView cropImageView = cropView.getCropImageView();
        if (cropImageView != null) {
            cropImageView.setFullImgCrop();
        }
    }
}
