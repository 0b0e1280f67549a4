/*
 * Task that resets a holder's crop view to cover the whole image. It then reports those full-image
 * corners, with the file's angle and the item position, to the adapter's detect listener.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.callback.QuadDetectListener;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;

public final class FullImgCropRunnable implements Runnable {
    public final int mode;
    public final ScanFile file;
    public final ColorAdjustAdapter adapter;
    public final ColorAdjustHolder holder;
    public final int position;

    public FullImgCropRunnable(ColorAdjustAdapter colorAdjustAdapter, ColorAdjustHolder holder, int position, ScanFile scanFile, int mode) {
        this.mode = mode;
        this.adapter = colorAdjustAdapter;
        this.holder = holder;
        this.position = position;
        this.file = scanFile;
    }

    @Override
    public final void run() {
        // Mode 0 and every other mode run the same steps, so the result does not depend on the
        // mode value.
        switch (this.mode) {
            case 0:
                ColorAdjustHolder holder = this.holder;
                // The crop is set before the points are read, so getFullImgCropPoints returns
                // corners for the image now in the view. With no listener, the view still changes.
                holder.photoView.setFullImgCrop();
                QuadDetectListener listener = this.adapter.callback;
                if (listener != null) {
                    listener.onDetected(this.position, holder.photoView.getFullImgCropPoints(), this.file.getAngle());
                }
                return;
            default:
                ColorAdjustHolder holder2 = this.holder;
                holder2.photoView.setFullImgCrop();
                QuadDetectListener listener2 = this.adapter.callback;
                if (listener2 != null) {
                    listener2.onDetected(this.position, holder2.photoView.getFullImgCropPoints(), this.file.getAngle());
                    return;
                }
                return;
        }
    }
}
