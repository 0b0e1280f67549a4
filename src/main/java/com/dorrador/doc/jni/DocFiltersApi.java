/*
 * Wraps the DocFilters native enhancement calls so that null or recycled bitmaps are skipped with
 * a log line instead of reaching native code. Each wrapper checks its bitmap, then calls one
 * DocFilters method inside a try block that logs any exception and returns normally. The first
 * call initialises DocFilters and so loads its library.
 */
package com.dorrador.doc.jni;

import android.graphics.Bitmap;
import android.util.Log;

public class DocFiltersApi {
    public static String TAG = "DocFiltersApi";

    public static String get_version = "doc_enhance_0.0.2.4";

    /**
     * 对图像进行硬增强
     *
     * @param bitmap 源图
     */
    public void callJniEnhanceImg(final Bitmap bitmap) {
        // A recycled bitmap takes the same path as a null one and returns with no work done.
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e(TAG, "[error]: bitmap is null");
            return;
        }
        //内部实现中jni异常捕获
        try {
            // Hard enhancement is the same native call as the soft one, with the enhance size
            // fixed at 0.
            DocFilters.EnhanceImg(bitmap, 0);
        } catch (Exception e) {
            // Only Exception subclasses reach this log; errors such as UnsatisfiedLinkError from a
            // failed library load pass up to the caller.
            Log.e("JniExceptionHandler", e.toString());
        }
    }

    /**
     * 对图像进行软增强
     *
     * @param bitmap 源图
     */
    public void callJniEnhanceSoft(final Bitmap bitmap, final float enhance_size) {
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e(TAG, "[error]: bitmap is null");
            return;
        }
        //内部实现中jni异常捕获
        try {
            // The caller's size goes straight through, so passing 0 makes this the same call as
            // callJniEnhanceImg.
            DocFilters.EnhanceImg(bitmap, enhance_size);
        } catch (Exception e) {
            Log.e("JniExceptionHandler", e.toString());
        }
    }


    /**
     * 对图像进行灰色增强
     */
    public void callJniEnhanceGray(final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e(TAG, "[error]: bitmap is null");
            return;
        }

        //内部实现中jni异常捕获
        try {
            DocFilters.EnhanceGray(bitmap);
        } catch (Exception e) {
            Log.e("JniExceptionHandler", e.toString());
        }
    }

    /**
     * 对图像进行亮度增强
     */
    public void callJniEnhanceBrightness(final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e(TAG, "[error]: bitmap is null");
            return;
        }
        //内部实现中jni异常捕获
        try {
            DocFilters.EnhanceBrightness(bitmap);
        } catch (Exception e) {
            Log.e("JniExceptionHandler", e.toString());
        }
    }
}
