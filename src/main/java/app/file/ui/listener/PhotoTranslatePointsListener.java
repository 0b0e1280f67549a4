/*
 * Receives corner points either as a points callback or as a quad detection result, and loads them
 * into the photo translate activity's crop editor. Both entry points end in onPoints. The status
 * and angle values are not used, and only the result type and points are passed on.
 */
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
    public final void onDetected(int index, Point[] points, int status) {
        onPoints(index, points, status);
    }

    @Override
    public final void onPoints(int resultType, Point[] points, int angle) {
        CropEditor cropEditor = activity.cropRotateHelper;
        // Points that arrive before the crop editor exists are dropped.
        if (cropEditor != null) {
            cropEditor.loadCropCoords(resultType, points);
        }
    }
}
