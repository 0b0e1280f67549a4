/*
 * Guards the DocTools native calls: each rejects null or recycled bitmaps with a log line, then
 * calls the native method and logs any exception instead of throwing it.
 */
package com.dorrador.doc.jni;

import android.graphics.Bitmap;
import android.util.Log;

public class DocToolsApi {

    public static String TAG = "DocToolsApi";

    public static String get_version = "doc_tools_v1.2.0.0";


    public void callJniMakeSign(final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e(TAG, "[error]: bitmap is null");
            return;
        }
        //内部实现中jni异常捕获
        try {
            DocTools.MakeSign(bitmap);
        } catch (Exception e) {
            // Errors, unlike exceptions, are not caught here and still reach the caller.
            Log.e("JniExceptionHandler", e.toString());
        }
    }

    /**
     * 设置圆角
     * @param ratioX 宽
     * @param ratioY 高
     */
    public void callJniMakeCardCorner(final Bitmap bitmap, final double ratioX, final double ratioY) {
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e(TAG, "[error]: bitmap is null");
            return;
        }

        //内部实现中jni异常捕获
        try {
            // ratioX and ratioY pass through unchanged, with no range check on this side.
            DocTools.MakeCardCorner(bitmap, ratioX, ratioY);
        } catch (Exception e) {
            Log.e("JniExceptionHandler", e.toString());
        }
    }

}
