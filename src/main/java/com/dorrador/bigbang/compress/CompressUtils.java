/*
 * Loads native-lib during class initialization so the native compressBitmap method can be called.
 */
package com.dorrador.bigbang.compress;

import android.graphics.Bitmap;

public abstract class CompressUtils {
    static {
        System.loadLibrary("native-lib");
    }

    public static native int compressBitmap(Bitmap bitmap, int quality, String source, boolean isBacksideOfIDCard);
}
