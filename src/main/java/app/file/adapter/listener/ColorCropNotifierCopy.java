/*
 * Runnable that resets the crop of a color-adjust photo view to cover the whole image. If the
 * adapter's scan callback is set, it then passes that callback the crop's points, the stored
 * position and the scan file's angle.
 */
package app.file.adapter.listener;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;

import ui.recognize.PointsCallback;

public class ColorCropNotifierCopy implements Runnable {
        public final ColorAdjustHolder holder;
        public final int position;
        public final ScanFile scanFile;
        public final ColorAdjustAdapter adapter;

        public ColorCropNotifierCopy(ColorAdjustAdapter adapter, ColorAdjustHolder holder, int position, ScanFile scanFile) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
            this.scanFile = scanFile;
        }

        @Override
        public void run() {
            // This call must come before getFullImgCropPoints below, or the reported points would
            // belong to the earlier crop. The view is updated whether or not a callback is
            // listening.
            holder.photoView.setFullImgCrop();
            PointsCallback scanCallback = adapter.scanCallback;
            if (scanCallback != null) {
                Point[] points = holder.photoView.getFullImgCropPoints();
                scanCallback.onPoints(position, points, scanFile.getAngle());
            }
        }
    }
