/*
 * Handles corner-drag callbacks from the crop adapter for the photo translate screen. Each
 * callback bumps the activity's pending counter, and when a crop editor is present it stores the
 * new corners and asks the activity to re-check for crop changes.
 */
package app.file.ui.listener;

import android.graphics.Point;

import app.scan.crop.CropEditor;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.OnCornersChangedListener;

public class ColorAdjustListener implements OnCornersChangedListener {
    public final PhotoTranslateActivity activity;

    public ColorAdjustListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCornersChanged(int position, Point[] points) {
        // pendingCount rises on every callback. Coordinates are saved and hasCropChanges runs
        // only when cropRotateHelper exists.
        this.activity.pendingCount++;
        CropEditor cropEditor = this.activity.cropRotateHelper;
        if (cropEditor != null) {
            // The corners are saved before hasCropChanges runs, so that check sees the points from
            // this callback.
            cropEditor.saveCropCoords(position, points);
            PhotoTranslateActivity.hasCropChanges(this.activity);
        }
    }
}
