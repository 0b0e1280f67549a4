/*
 * Runnable that attaches the activity's background helper to the current page's photo view, using
 * the preview image and the primary background color.
 */
package app.file.ui.listener;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import app.common.FileUtils;

public final class ShowCropBackgroundTask implements Runnable {
    public final ColorAdjustActivity activity;

    @Override
    public final void run() {
        PhotoView photoView = (PhotoView) activity.getCurrentImageView();
        // With no current view nothing happens; otherwise the background shows only outside
        // compare mode.
        if (photoView != null) {
            activity.backgroundHelper.attach(photoView, activity.previewImage, FileUtils.getColor(R.color.Primary_background));
            activity.backgroundHelper.setVisible(!activity.compareMode);
        }
    }

    public ShowCropBackgroundTask(ColorAdjustActivity activity) {
        this.activity = activity;
    }
}
