/*
 * Trims an Android Path to a window of its own length, where the window can wrap past the end. It
 * also holds small canvas, matrix and screen-density helpers. The four ThreadLocalProvider fields
 * hold reused scratch objects, read with get(). trimPath measures through PATH_MEASURE, builds its
 * result in SEGMENT_PATH and EXTRA_PATH, then copies it back into the caller's path.
 * getMatrixScale writes its probe points into POINTS, which must hold at least four floats.
 */
package app.geometry;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import java.io.Closeable;

import app.settings.ThreadLocalProvider;

public abstract class PathUtils {

    public static final ThreadLocalProvider PATH_MEASURE = new ThreadLocalProvider(1);

    public static final ThreadLocalProvider SEGMENT_PATH = new ThreadLocalProvider(2);

    public static final ThreadLocalProvider EXTRA_PATH = new ThreadLocalProvider(3);

    public static final ThreadLocalProvider POINTS = new ThreadLocalProvider(4);

    /**
     * Equal to √2/2, so the point (INV_SQRT_2, INV_SQRT_2) lies exactly one unit from the origin.
     */
    public static final float INV_SQRT_2 = (float) (Math.sqrt(2.0d) / 2.0d);

    /**
     * start, end and offset are fractions of the measured length. The path is left unchanged when
     * start is 1 and end is 0, when it is shorter than one unit, or when end minus start is within
     * 0.01 of 1. It is emptied when the window has zero length. Example with length 100, start
     * 0.2, end 0.9 and offset 0.5: the window becomes 70..140, so 70..100 is kept and 0..40 from
     * the start is appended.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure pathMeasure = (PathMeasure) PATH_MEASURE.get();
        Path segmentPath = (Path) SEGMENT_PATH.get();
        Path extraPath = (Path) EXTRA_PATH.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        if (start != 1.0f || end != 0.0f) {
            if (!(length < 1.0f) && !(Math.abs((end - start) - 1.0f) < 0.01d)) {
                float startLength = start * length;
                float endLength = end * length;
                float min = Math.min(startLength, endLength);
                float max = Math.max(startLength, endLength);
                float offsetLength = offset * length;
                float newStart = min + offsetLength;
                float newEnd = max + offsetLength;
                // Both ends are wrapped only when both lie past the end; floorMod works in whole
                // units, so fractions of a unit are dropped here.
                if (newStart >= length && newEnd >= length) {
                    newStart = PointMath.floorMod(newStart, length);
                    newEnd = PointMath.floorMod(newEnd, length);
                }
                if (newStart < 0.0f) {
                    newStart = PointMath.floorMod(newStart, length);
                }
                if (newEnd < 0.0f) {
                    newEnd = PointMath.floorMod(newEnd, length);
                }
                if (newStart == newEnd) {
                    path.reset();
                    com.airbnb.lottie.L.endSection("applyTrimPathIfNeeded");
                } else {
                    // Example with length 100, start 0.2, end 0.9 and offset -0.5: the window is
                    // -30..40. floorMod turns -30 into 70, which is not below 40, so the start
                    // goes back to -30. Then 0..40 is taken and the branch below appends 70..100.
                    if (newStart >= newEnd) {
                        newStart -= length;
                    }
                    segmentPath.reset();
                    pathMeasure.getSegment(newStart, newEnd, segmentPath, true);
                    if (newEnd > length) {
                        extraPath.reset();
                        pathMeasure.getSegment(0.0f, newEnd % length, extraPath, true);
                        segmentPath.addPath(extraPath);
                    } else if (newStart < 0.0f) {
                        extraPath.reset();
                        pathMeasure.getSegment(newStart + length, length, extraPath, true);
                        segmentPath.addPath(extraPath);
                    }
                    path.set(segmentPath);
                    com.airbnb.lottie.L.endSection("applyTrimPathIfNeeded");
                }
                return;
            }
            com.airbnb.lottie.L.endSection("applyTrimPathIfNeeded");
            return;
        }
        com.airbnb.lottie.L.endSection("applyTrimPathIfNeeded");
    }

    /**
     * Checked exceptions from close are swallowed, runtime exceptions are rethrown, and null is
     * ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception unused) {
        }
    }

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Maps a unit-length vector through the matrix and returns its mapped length. A uniform scale
     * of 2 gives 2, while scaling only x by 2 gives about 1.58, from sqrt(2 + 0.5).
     */
    public static float getMatrixScale(Matrix matrix) {
        float[] points = (float[]) POINTS.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        float f = INV_SQRT_2;
        points[2] = f;
        points[3] = f;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    /**
     * The layer stays on the canvas stack until the caller restores it.
     */
    public static void saveLayerWithBounds(Canvas canvas, Paint paint, RectF rectF) {
        canvas.saveLayer(rectF, paint);
        com.airbnb.lottie.L.endSection("applyTrimPathIfNeeded");
    }
}
