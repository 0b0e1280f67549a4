package com.dorrador.bigbang.ocr.file.views.photoview;

/**
 * view拖动监听器
 */
public interface OnViewDragListener {

    /**
     * 拖动的时候回调
     *
     * @param dx x方向的拖动距离
     * @param dy y方向的拖动距离
     */
    void onDrag(float dx, float dy);
}
