/*
 * Converts density-independent pixels to pixels using the system display density.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.content.res.Resources;
import android.util.SparseIntArray;

import app.log2.Logger;

public abstract class DensityUtils {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        new SparseIntArray(2);
    }

    public static int dp2px(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        new StringBuilder("这个手机的 scale = ").append(scale);
        String tag = Logger.TAG;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, so 10dp at
        // density 2.75 gives 28.0, which becomes 28.
        float px = dp * scale + 0.5f;
        return (int) px;
    }

}
