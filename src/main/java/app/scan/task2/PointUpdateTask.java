/*
 * Maps document corner points from image coordinates onto the preview surface and moves the shown
 * outline toward them. The scale and offset depend on the preview aspect-ratio type and the
 * rotation. Small moves are absorbed, and default points are widened to the whole surface. The
 * first frame is drawn directly. Later changes run a short animator whose listeners receive the
 * target arrays, and new points are dropped while one is still running. State is shared with the
 * presenter: the shown corners, the animator and the image and preview sizes.
 */
package app.scan.task2;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.doc.jni.DocPoint;

import app.ui.image2.ImageUtils;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import handler.MainHandler;

import java.util.Arrays;

public final class PointUpdateTask implements Runnable {
    public final ScannerPresenter presenter;
    public final DocPoint[] points;

    @Override
    public final void run() {
        ScannerPresenter presenter = this.presenter;
        DocPoint[] points = this.points;
        ScannerActivity dialogView = (ScannerActivity) presenter.view;
        // Nothing is mapped unless the activity still has a surface to draw on; a null points
        // array is likewise ignored.
        if (dialogView != null && dialogView.surfaceHolder != null && dialogView.surfaceHolder.getSurface() != null) {
            if (points != null) {
                int[] xs = new int[points.length];
                int[] ys = new int[points.length];
                for (int i = 0; i < points.length; i++) {
                    xs[i] = (int) points[i].getX();
                    ys[i] = (int) points[i].getY();
                }
                // The shown corners (xCoords/yCoords) are sized from the first non-null frame's point
                // count and reused afterwards; that first frame is placed without animation.
                boolean firstFrame = presenter.xCoords == null;
                if (presenter.xCoords == null) {
                    presenter.xCoords = new int[points.length];
                }
                if (presenter.yCoords == null) {
                    presenter.yCoords = new int[points.length];
                }
                // If the GL view is missing, width and height stay 0, so both scales become 0 and
                // every mapped corner collapses toward the origin.
                int width = 0;
                int height = 0;
                if (dialogView.getGLSurfaceView() != null) {
                    width = dialogView.getGLSurfaceView().getWidth();
                    height = dialogView.getGLSurfaceView().getHeight();
                }
                // scaleY maps image rows to surface rows; a 1600-pixel surface over a 1280-pixel
                // image gives 1.25.
                float scaleY = (1.0f * ((float) height)) / ((float) presenter.imageHeight);
                float scaleX = (1.0f * ((float) width)) / ((float) presenter.imageWidth);
                if (ImageUtils.getAspectRatioType(presenter.previewSize.getWidth(), presenter.previewSize.getHeight()) == 1) {
                    // For aspect-ratio type 1, both axes use scaleX, and the value from
                    // solveLinear is subtracted from y before scaling as a vertical offset.
                    int solveLinear = (int) AppUtils.solveLinear((float) height, scaleX, presenter.imageHeight, 2.0f);
                    for (int i = 0; i < xs.length; i++) {
                        xs[i] = (int) (((float) xs[i]) * scaleX);
                        ys[i] = (int) (((float) (ys[i] - solveLinear)) * scaleX);
                    }
                } else {
                    // Otherwise the surface is treated as a 3:4 frame derived from its height;
                    // height 1600 gives 1200, and with width 1080 the x shift is (1200 - 1080) / 2
                    // = 60 before scaling by scaleY.
                    int fullWidth = (height * 3) / 4;
                    // At rotations other than 90 and 270 this branch leaves the coordinates in
                    // image space, unscaled.
                    if (presenter.rotation == 90 || presenter.rotation == 270) {
                        int offsetX = (fullWidth - width) / 2;
                        for (int i = 0; i < xs.length; i++) {
                            xs[i] = (int) (((float) (xs[i] - offsetX)) * scaleY);
                            ys[i] = (int) (((float) ys[i]) * scaleY);
                        }
                    }
                }
                // A change in x or y coordinates (against the shown corners) triggers an update.
                if (!Arrays.equals(xs, presenter.xCoords) || !Arrays.equals(ys, presenter.yCoords)) {
                    // Default points fall back to the whole frame, inset by 5 pixels
                    if (Arrays.equals(xs, presenter.defaultPoints) && Arrays.equals(ys, presenter.defaultPoints)) {
                        // Indexes 0 to 3 are filled clockwise from top-left: top-left, top-right,
                        // bottom-right, bottom-left.
                        xs[0] = 5;
                        xs[2] = width - 5;
                        xs[1] = width - 5;
                        xs[3] = 5;
                        ys[0] = 5;
                        ys[1] = 5;
                        ys[3] = height - 5;
                        ys[2] = height - 5;
                    }
                    // Keep the previous corner when it moved by less than 20 pixels
                    for (int i = 0; i < xs.length; i++) {
                        // Moves of 19 pixels or less snap back; a previous x of 100 keeps 100 for
                        // a new 115, but takes 121.
                        if (Math.abs(xs[i] - presenter.xCoords[i]) < 20) {
                            xs[i] = presenter.xCoords[i];
                        }
                        if (Math.abs(ys[i] - presenter.yCoords[i]) < 20) {
                            ys[i] = presenter.yCoords[i];
                        }
                    }
                    // The first frame is placed without animation and seeds the smoothing arrays
                    // through copyArray.
                    if (firstFrame) {
                        presenter.drawPolygon(xs, ys);
                        ScannerPresenter.copyArray(presenter.xCoords, xs);
                        ScannerPresenter.copyArray(presenter.yCoords, ys);
                        return;
                    }
                    ValueAnimator valueAnimator = presenter.animator;
                    // A new animation starts only when none is running. The 50 ms run eases out,
                    // and its update and end listeners carry the target xs and ys.
                    if (valueAnimator == null || !valueAnimator.isRunning()) {
                        presenter.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        presenter.animator.setInterpolator(new DecelerateInterpolator());
                        presenter.animator.addUpdateListener(new CornerValueUpdater(presenter, xs, ys));
                        presenter.animator.addListener(new CornerAnimatorListener(presenter, xs, ys));
                        presenter.animator.setDuration(50);
                        // The start is posted to the main handler, so the animator runs on the main
                        // thread.
                        MainHandler.getHandler().post(presenter.animator::start);
                        return;
                    }
                    // While an animation is running, this frame's corners are discarded and only
                    // logged.
                    LogUtils.b("valueAnimator isRunning");
                }
            }
        }
    }

    public PointUpdateTask(ScannerPresenter presenter, DocPoint[] points) {
        this.presenter = presenter;
        this.points = points;
    }
}
