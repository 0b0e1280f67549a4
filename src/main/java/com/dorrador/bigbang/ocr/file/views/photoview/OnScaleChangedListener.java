package com.dorrador.bigbang.ocr.file.views.photoview;

/**
 * 监听view缩放手势
 */
public interface OnScaleChangedListener {
    /**
     * 用户利用手势改变ImageView缩放大小的时候回调
     *
     * @param scaleFactor 缩放大小
     * @param focusX 缩放中心x
     * @param focusY 缩放中心y
     */
    void onScaleChange(float scaleFactor, float focusX,
                       float focusY);
}
