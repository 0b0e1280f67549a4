package app.file.ui.listener;

import android.graphics.Point;

import app.scan.crop.CropEditor;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;

public class ColorAdjustListener implements ColorAdjustAdapter.PointsListener {
    public final PhotoTranslateActivity activity;

    public ColorAdjustListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPointsChanged(int position, Point[] points) {
        // pendingCount rises on every callback. Coordinates are saved and isScanFilesChanged runs
        // only when cropRotateHelper exists.
        this.activity.pendingCount++;
        CropEditor cropEditor = this.activity.cropRotateHelper;
        if (cropEditor != null) {
            cropEditor.saveCropCoords(position, points);
            PhotoTranslateActivity.isScanFilesChanged(this.activity);
        }
    }
}
