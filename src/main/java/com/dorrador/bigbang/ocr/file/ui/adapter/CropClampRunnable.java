/*
 * Task that keeps a detected four-corner quad within the given width and height limits. It then
 * shows the quad on the holder's crop view and reports it, with the file's angle and the item
 * position, to the adapter's detect listener.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.graphics.Point;


import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.callback.QuadDetectListener;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;

import java.util.Arrays;

public final class CropClampRunnable implements Runnable {

    public final ColorAdjustAdapter adapter;
    public final PointList pointList;
    public final int maxWidth;
    public final int maxHeight;
    public final ColorAdjustHolder holder;
    public final int position;
    public final ScanFile file;

    public CropClampRunnable(ColorAdjustAdapter colorAdjustAdapter, PointList pointList, int maxWidth, int maxHeight, ColorAdjustHolder holder, int position, ScanFile scanFile) {
        this.adapter = colorAdjustAdapter;
        this.pointList = pointList;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.holder = holder;
        this.position = position;
        this.file = scanFile;
    }

    @Override
    public final void run() {
        Point[] points = this.pointList.getPoints();
        // Only an array of exactly four points is clamped. Any other array, including null, goes
        // to the view unchanged.
        if (points != null && points.length == 4) {
            // Only the x of points 1 and 2 and the y of points 2 and 3 are checked, and only
            // values above the limit are lowered. For example, with maxWidth 1000, a point at x
            // 1040 becomes 1000, while negative values stay as they are.
            if (points[1].x > this.maxWidth) {
                points[1].x = this.maxWidth;
            }
            if (points[2].x > this.maxWidth) {
                points[2].x = this.maxWidth;
            }
            if (points[2].y > this.maxHeight) {
                points[2].y = this.maxHeight;
            }
            if (points[3].y > this.maxHeight) {
                points[3].y = this.maxHeight;
            }
        }
        Arrays.toString(points);
        this.holder.photoView.setCropPoints(points);
        // The listener receives the same array that was just given to the view, so it sees the
        // clamped values.
        QuadDetectListener listener = this.adapter.callback;
        if (listener != null) {
            listener.onDetected(this.position, points, this.file.getAngle());
        }
    }
}
