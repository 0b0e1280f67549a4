// Stand-in for the app maker's document-detection native library (com.dorrador.doc.jni RalteVelApi over libraltevel;
// not in the tree, served by no registry). It does the plain work in Java: JPEG decoding and perspective rectification
// of a quad (TL, TR, BR, BL) to a rectangle. It has no detection model, so detection finds no document (null) and the
// callers fall back to their own default points.
package com.dorrador.doc.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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
        // The unit square's corners (0,0), (1,0), (1,1), (0,1) go to TL, TR, BR, BL (a projective map, solved in closed form);
        // each output pixel takes the input pixel its centre maps to.
        double dx1 = tr.getX() - br.getX(), dx2 = bl.getX() - br.getX(), dx3 = tl.getX() - tr.getX() + br.getX() - bl.getX();
        double dy1 = tr.getY() - br.getY(), dy2 = bl.getY() - br.getY(), dy3 = tl.getY() - tr.getY() + br.getY() - bl.getY();
        double det = dx1 * dy2 - dx2 * dy1;
        double g = det == 0 ? 0 : (dx3 * dy2 - dx2 * dy3) / det;
        double h = det == 0 ? 0 : (dx1 * dy3 - dx3 * dy1) / det;
        double a = tr.getX() - tl.getX() + g * tr.getX(), b = bl.getX() - tl.getX() + h * bl.getX();
        double d = tr.getY() - tl.getY() + g * tr.getY(), e = bl.getY() - tl.getY() + h * bl.getY();
        int inWidth = in.getWidth(), inHeight = in.getHeight();
        int[] inPixels = new int[inWidth * inHeight];
        in.getPixels(inPixels, 0, inWidth, 0, 0, inWidth, inHeight);
        int[] outPixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            double v = (y + 0.5) / height;
            for (int x = 0; x < width; x++) {
                double u = (x + 0.5) / width;
                double w = g * u + h * v + 1;
                int sx = Math.min(inWidth - 1, Math.max(0, (int) ((a * u + b * v + tl.getX()) / w)));
                int sy = Math.min(inHeight - 1, Math.max(0, (int) ((d * u + e * v + tl.getY()) / w)));
                outPixels[y * width + x] = inPixels[sy * inWidth + sx];
            }
        }
        Bitmap out = Bitmap.createBitmap(outPixels, width, height, Bitmap.Config.ARGB_8888);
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
