// Stand-in for the app maker's document-detection native library (com.dorrador.doc.jni RalteVelApi over libraltevel;
// not in the tree, served by no registry). It does the plain work in Java: JPEG decoding and perspective rectification
// of a quad (TL, TR, BR, BL) to a rectangle. It has no detection model, so detection finds no document (null) and the
// callers fall back to their own default points.
package com.dorrador.doc.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class RalteVelApi {
    private int runTime;

    /** Needs no model files: the Java work is always ready. */
    public boolean initModel(Context context, int threadConfig, String detectModelPath, String rectifyModelPath) {
        return true;
    }

    public Bitmap callJniJpeg2Bitmap(byte[] in, int format, int rowSize) {
        long start = System.currentTimeMillis();
        Bitmap out = in == null ? null : BitmapFactory.decodeByteArray(in, 0, in.length);
        runTime = (int) (System.currentTimeMillis() - start);
        return out;
    }

    /** Preview-frame detection: no model, no document found. */
    public DocPoint[] callJniRalteVelSync(byte[] nv21, int format, int width, int height, boolean useTarget) {
        runTime = 0;
        return null;
    }

    /** Album-bitmap detection: no model, no document found. */
    public DocPoint[] callJniRalteVelAlbum(Bitmap in, DocPoint[] pointsIn) {
        runTime = 0;
        return null;
    }

    /**
     * Maps the quad onto an upright rectangle as wide as its longer horizontal edge and as high as its longer
     * vertical edge. Returns null for a missing bitmap or anything but four points.
     */
    public Bitmap callJniDocRectifyAlbum(Bitmap in, DocPoint[] points) {
        if (in == null || in.isRecycled() || points == null || points.length != 4) {
            return null;
        }
        long start = System.currentTimeMillis();
        DocPoint tl = points[0], tr = points[1], br = points[2], bl = points[3];
        int width = Math.round(Math.max(distance(tl, tr), distance(bl, br)));
        int height = Math.round(Math.max(distance(tl, bl), distance(tr, br)));
        if (width <= 0 || height <= 0) {
            return null;
        }
        float[] src = {tl.getX(), tl.getY(), tr.getX(), tr.getY(), br.getX(), br.getY(), bl.getX(), bl.getY()};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(in, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        runTime = (int) (System.currentTimeMillis() - start);
        return out;
    }

    public int getRunTime() {
        return runTime;
    }

    private static float distance(DocPoint a, DocPoint b) {
        return (float) Math.hypot(a.getX() - b.getX(), a.getY() - b.getY());
    }
}
