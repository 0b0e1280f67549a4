package app.file.ui.listener;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

import app.scan.crop.CropEditor;
import ui.recognize.PointsCallback;

public final class PhotoTranslatePointsListener implements PointsCallback {
    public final PhotoTranslateActivity activity;

    public PhotoTranslatePointsListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPoints(int i, Point[] pointArr, int i2) {
        CropEditor cropEditor = activity.cropRotateHelper;
        if (cropEditor != null) {
            cropEditor.loadCropCoords(i, pointArr);
        }
    }
}
