/*
 * Runnable that sets the crop area of a CropView's image view to the whole image through
 * setFullImgCrop.
 */
package app.ui.listener;

import com.dorrador.bigbang.ocr.cynodex.ui.view.CropView;
import com.dorrador.bigbang.ocr.common.ui.views.CropImageView;

public final class CropFullImageResetRunnable implements Runnable {
    public final CropView cropView;

    public CropFullImageResetRunnable(CropView cropView) {
        this.cropView = cropView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CropImageView cropImageView = this.cropView.getCropImageView();
        // If the CropView has no image view yet, running this does nothing.
        if (cropImageView != null) {
            cropImageView.setFullImgCrop();
        }
    }
}
