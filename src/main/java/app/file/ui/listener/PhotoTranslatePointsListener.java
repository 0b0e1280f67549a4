package app.file.ui.listener;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import com.dorrador.bigbang.ocr.file.ui.callback.QuadDetectListener;

import app.scan.crop.CropEditor;
import ui.recognize.PointsCallback;

public final class PhotoTranslatePointsListener implements PointsCallback, QuadDetectListener {
    public final PhotoTranslateActivity activity;

    public PhotoTranslatePointsListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    /** The adapter's corner detection result: handled as onPoints. */
    @Override
    public final void onDetected(int i, Point[] pointArr, int i2) {
        onPoints(i, pointArr, i2);
    }

    @Override
    public final void onPoints(int i, Point[] pointArr, int i2) {
        CropEditor cropEditor = activity.cropRotateHelper;
        if (cropEditor != null) {
            cropEditor.loadCropCoords(i, pointArr);
        }
    }
}
