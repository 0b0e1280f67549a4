/*
 * Forwards crop-corner drags on one page of the A4 crop pager to the hosting adjust activity. Each
 * move increments the activity's cropMoveCount, stores the new points for this page in the
 * activity's CropEditor, and then calls onCropPointsChanged so the activity can react.
 */
package app.file.adapter.listener;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4CropPagerAdapter;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import app.file.ui.listener.A4CropPageListener;
import app.scan.crop.CropEditor;

import java.util.Objects;

public class CropMoveListener implements CropImageView.MoveListener {

    public final A4CropPagerAdapter.CropCallback callback;

    public CropMoveListener(A4CropPagerAdapter.CropCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMove(Point[] pts) {
        // The adapter's listener must be an A4CropPageListener, because the cast throws
        // ClassCastException for any other type.
        A4CropPageListener l = (A4CropPageListener) callback.adapter.listener;
        // The move is counted even when there is no crop editor.
        l.activity.cropMoveCount++;
        CropEditor cropEditor = l.activity.cropEditor;
        if (cropEditor != null) {
            // The points are stored before onCropPointsChanged, so the activity sees the updated
            // corners.
            cropEditor.updatePoints(callback.position, pts);
            A4AdjustActivity activity = l.activity;
            CropEditor ed = activity.cropEditor;
            activity.onCropPointsChanged();
            Objects.requireNonNull(ed);
        }
    }
}
