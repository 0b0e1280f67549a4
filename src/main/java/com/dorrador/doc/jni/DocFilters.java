/*
 * Declares native image enhancement routines for Android bitmaps, backed by a JNI library that
 * loads once when the class initialises; each method returns nothing, so callers get no result
 * value.
 */
package com.dorrador.doc.jni;

import android.graphics.Bitmap;
import android.util.Log;

// 图片算法接口

public class DocFilters {

    public static String TAG = "DocFilters";

    static {
        // Catching Throwable lets the class finish loading even when the library is missing; the
        // failure then shows up as UnsatisfiedLinkError when a native method is first called.
        try {
            System.loadLibrary("doc_sdk_v1.6.2.1");
        } catch (Throwable e) {
            Log.e(TAG, "load library fail!");
        }
    }

    /**
     * 对图像进行硬增强
     *
     * @param src 源图
     */
    public native static void EnhanceImg(Bitmap src, float enhance_size);


    /**
     * 对图像进行灰色增强
     *
     * @param src 源图
     */
    public native static void EnhanceGray(Bitmap src);

    /**
     * 对图像进行亮度增强
     *
     * @param src 源图
     */
    public native static void EnhanceBrightness(Bitmap src);
}
