/*
 * Runnable that asks PaperErasureActivity to refresh the erased image for the stored imageId,
 * passing false as the second argument, whenever it is run.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

public final class ImageEraseTask implements Runnable {
    public final PaperErasureActivity activity;
    public final String imageId;

    @Override
    public final void run() {
        this.activity.refreshErasedImage(this.imageId, false);
    }

    public ImageEraseTask(PaperErasureActivity paperErasureActivity, String str) {
        this.activity = paperErasureActivity;
        this.imageId = str;
    }
}
