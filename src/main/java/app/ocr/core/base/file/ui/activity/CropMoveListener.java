package app.ocr.core.base.file.ui.activity;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.file.ui.activity.CropSingleActivity;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

/**
 * Crop-handle drags on the single-page crop screen: the moved corners are stored on the page at
 * once, so the result handed back always matches what the view shows.
 */
public final class CropMoveListener implements CropImageView.MoveListener {
    public final CropSingleActivity activity;

    public CropMoveListener(CropSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMove(Point[] points) {
        if (activity.scanFile != null && activity.ivContent != null) {
            activity.saveCropPoints(activity.ivContent);
        }
    }
}
