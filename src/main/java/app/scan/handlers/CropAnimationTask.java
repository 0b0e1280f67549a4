/*
 * Turns the detected document corners into a bounding box and posts it to the card frame view in a
 * PreviewZoomRunnable, together with a target rectangle on that frame. The box is the minimum and
 * maximum of the corner coordinates, truncated to int. Single-card mode and the parity of
 * captureIndex choose the target rectangle.
 */
package app.scan.handlers;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class CropAnimationTask implements Runnable {
    public final ScannerActivity activity;
    public final DocumentPoint[] points;

    public CropAnimationTask(ScannerActivity activity, DocumentPoint[] points) {
        this.activity = activity;
        this.points = points;
    }

    @Override
    public final void run() {
        ScannerActivity activity = this.activity;
        DocumentPoint[] points = this.points;
        ArrayList<Integer> xs = new ArrayList<>();
        ArrayList<Integer> ys = new ArrayList<>();
        // Streams need API 24 (N); older devices use a plain loop that truncates each coordinate
        // to int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Arrays.stream(points).forEach(new PointCollector(xs, ys));
        } else {
            for (DocumentPoint point : points) {
                xs.add(Integer.valueOf((int) point.getX()));
                ys.add(Integer.valueOf((int) point.getY()));
            }
        }
        // Collections.min and max throw NoSuchElementException on an empty list, so points must
        // hold at least one entry. Example: corners (10,20), (110,25), (105,220) and (8,210) give
        // left 8, right 110, top 20 and bottom 220.
        int left = Collections.min(xs);
        int right = Collections.max(xs);
        int bottom = Collections.max(ys);
        int top = Collections.min(ys);
        LogUtils.d("showCropImageAnimation toLeft=" + left + "-toTop=" + top + "-toRight=" + right
                + "-toBottom=" + bottom);
        // Double-sided cards alternate between the bottom and top halves of the frame.
        Rect rect = !!activity.isSingleCardMode() ? activity.hollowCardView.getCenterBitmapRect()
                : !activity.isSingleCardMode()
                ? activity.captureIndex % 2 == 0 ? activity.hollowCardView.getBottomBitmapRect()
                : activity.hollowCardView.getTopBitmapRect()
                : null;
        View hollowCardView = activity.hollowCardView;
        if (hollowCardView != null) {
            hollowCardView.setVisibility(View.VISIBLE);
        }
        // Note the argument order: right comes before left, and bottom before top.
        activity.hollowCardView.post(new PreviewZoomRunnable(activity, rect, right, left, bottom, top));
    }
}
