/*
 * Declares native bitmap tools for a signature effect and card corners, loading the same JNI
 * library as DocFilters when the class initialises.
 */
package com.dorrador.doc.jni;

import android.graphics.Bitmap;
import android.util.Log;

public class DocTools {

    public static String TAG = "DocTools";

    static {
        try {
            // A failed load is only logged here, so native calls throw UnsatisfiedLinkError later.
            System.loadLibrary("doc_sdk_v1.6.2.1");
        } catch (Throwable e) {
            Log.e(TAG, "load library fail!");
        }
    }


    public native static void MakeSign(Bitmap src);

    /**
     * 设置圆角
     *
     * @param src    源图
     * @param ratioX 宽
     * @param ratioY 高
     */
    public native static void MakeCardCorner(Bitmap src, double ratioX, double ratioY);

}
