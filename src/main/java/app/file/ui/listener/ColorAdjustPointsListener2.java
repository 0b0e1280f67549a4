/*
 * Listener for corner-point edits in the color adjust adapter. Each change increments the
 * activity's adjust count. When a crop manager exists, it also saves the new points for that page
 * and refreshes the crop view.
 */
package app.file.ui.listener;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;

import java.util.Objects;

public class ColorAdjustPointsListener2 implements ColorAdjustAdapter.PointsListener {
    public final ColorAdjustActivity activity;

    public ColorAdjustPointsListener2(ColorAdjustActivity colorAdjustActivity) {
        this.activity = colorAdjustActivity;
    }

    @Override // com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter.PointsListener
    public void onPointsChanged(int i2, Point[] pointArr) {
        // The count goes up on every change, even when no crop manager is set.
        this.activity.adjustCount++;
        if (this.activity.cropManager != null) {
            // i2 is the page index, and pointArr replaces that page's saved crop coordinates.
            this.activity.cropManager.saveCropCoords(i2, pointArr);
            Object cropManager = this.activity.cropManager;
            this.activity.refreshCropView();
            Objects.requireNonNull(cropManager);
        }
    }
}
