/*
 * Receives the four actions AdjustPopupWindow forwards after dismissing itself on a click.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

public interface AdjustPopupCallback {
    void onContinueToAdd();

    void onRetake();

    /**
     * 删除单个图片的回调
     */
    void onDelete();

    /**
     * 拖拽排序的回调
     */
    void onSort();


}
