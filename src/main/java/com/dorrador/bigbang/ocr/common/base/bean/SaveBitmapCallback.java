/*
 * Single-method callback that receives a Bitmap once saving finishes.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import android.graphics.Bitmap;

public interface SaveBitmapCallback {
    void saveBitmapFinish(Bitmap bitmap);
}
