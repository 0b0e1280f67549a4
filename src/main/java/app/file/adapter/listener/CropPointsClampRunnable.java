/*
 * Runnable that clamps four crop corner points to a given width and height, logs them, and puts
 * them on the color-adjust photo view. It then reports the points to the adapter's points callback
 * with the request position and the scan file's angle.
 */
package app.file.adapter.listener;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;

import app.util2.AppUtils;
import ui.recognize.PointsCallback;

import java.util.Arrays;

public class CropPointsClampRunnable implements Runnable {
        public final int width;
        public final int height;
        public final PointList pointList;
        public final ColorAdjustHolder holder;
        public final int requestPosition;
        public final ScanFile scanFile;
        public final ColorAdjustAdapter adapter;

        public CropPointsClampRunnable(ColorAdjustAdapter adapter, PointList pointList, int width, int height,
                                ColorAdjustHolder holder, int requestPosition, ScanFile scanFile) {
            this.adapter = adapter;
            this.pointList = pointList;
            this.width = width;
            this.height = height;
            this.holder = holder;
            this.requestPosition = requestPosition;
            this.scanFile = scanFile;
        }

        @Override
        public void run() {
            Point[] points = pointList.getPoints();
            int adapterWidth = width;
            int adapterHeight = height;
            // clamp points that lie beyond the width / height
            if (points != null && points.length == 4) {
                // Only an array of exactly four points is clamped, and only from above. The x of
                // points 1 and 2 is capped at width, and the y of points 2 and 3 at height. Point
                // 0 and negative values pass through unchanged. For example, with width 1000,
                // point 1 at (1200, 40) becomes (1000, 40).
                if (points[1].x > adapterWidth) {
                    // The clamp writes directly into the Point objects returned by getPoints.
                    points[1].x = adapterWidth;
                }
                if (points[2].x > adapterWidth) {
                    points[2].x = adapterWidth;
                }
                if (points[2].y > adapterHeight) {
                    points[2].y = adapterHeight;
                }
                if (points[3].y > adapterHeight) {
                    points[3].y = adapterHeight;
                }
            }
            AppUtils.appendAndLog(new StringBuilder().append(Arrays.toString(points)).append(" w:")
                    .append(width)
                    .append(" h:"), height, true, "cropPoint");
            // A null array, or one whose length is not four, skips clamping but is still logged,
            // set on the view and reported to the callback.
            holder.photoView.setCropPoints(points);
            PointsCallback scanCallback = adapter.scanCallback;
            if (scanCallback != null) {
                scanCallback.onPoints(requestPosition, points, scanFile.getAngle());
            }
        }
    }
