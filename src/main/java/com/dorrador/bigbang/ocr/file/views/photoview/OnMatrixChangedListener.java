package com.dorrador.bigbang.ocr.file.views.photoview;

import android.graphics.RectF;

/**
 * 矩阵处理监听
 */
public interface OnMatrixChangedListener {

    /**
     * 当Matrix改变的时候回调
     *
     * @param rect Matrix相关的矩形
     */
    void onMatrixChanged(RectF rect);
}
