package com.image.ai.vivo.coloriseutils;

import android.graphics.Bitmap;

import app.util2.AppUtils;

import vivo.util.VLog;

public class ColoriseUtils {
    private static final String TAG = "coloriseutils";
    /**
     * Multiplies the width passed to prepocess: imgWidth 35 gives scaledWidth 560.
     */
    private int renderBase = 16;

    static {
        try {
            // A load failure is only logged; calls into preprocess or postprocess then throw
            // UnsatisfiedLinkError.
            System.loadLibrary("coloriseutils");
        } catch (UnsatisfiedLinkError e) {
            VLog.e(TAG, "Can not load image-preference.so");
            e.printStackTrace();
        }
    }

    /**
     * Preprocesses the input image in native code.
     *
     * @param grayBitmap the bitmap to process
     * @param imgWidth   value that is multiplied by renderBase before it is passed on
     * @return the result bitmap, or null if the input is null
     */
    public Bitmap prepocess(Bitmap grayBitmap, int imgWidth) {
        // The version is logged on every call, even when the bitmap is null.
        VLog.i(TAG, AppUtils.newBuilderWith("ColoriseUtils version: ").append(getVersion()).toString());
        if (grayBitmap == null) {
            return null;
        } else {
            if (imgWidth == 35) {
                imgWidth = 35;
            }
            int scaledWidth = renderBase *  imgWidth;
            return preprocess(grayBitmap, scaledWidth);
        }
    }

    private native Bitmap preprocess(Bitmap grayBitmap, int scaledWidth);

    /**
     * Fuses the two bitmaps in native code.
     *
     * @param bwBitmap    the first input bitmap
     * @param colorBitmap the second input bitmap
     * @return the result bitmap, or null if either input is null
     */
    public Bitmap fusion(Bitmap bwBitmap, Bitmap colorBitmap) {
        // Both bitmaps must be non-null; otherwise null is returned without calling native code.
        if (bwBitmap == null || colorBitmap == null) {
            VLog.d(TAG, "input is null");
            return null;
        } else {
            return postprocess(bwBitmap, colorBitmap);
        }
    }

    private native Bitmap postprocess(Bitmap bwBitmap, Bitmap colorBitmap);

    public String getVersion() {
        return "0.0.0.9";
    }
}
