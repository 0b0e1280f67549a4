package com.dorrador.bigbang.ocr.file.views.graffiti.callback;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.file.views.graffiti.GraffitiSelectableItem;

/**
 * 涂鸦监听回调接口
 *
 */
public interface GraffitiListener {
    /**
     * 初始化完成
     */
    void onReady();

    /**
     * 保存完成
     *
     * @param graffitiBitmap 原始图片+涂鸦
     * @param graffitiBitmap2 具体适配宽高的原始图片
     */
    void onSaved(Bitmap graffitiBitmap,Bitmap graffitiBitmap2);

    /**
     * 错误回调
     *
     * @param i
     * @param msg
     */
    void onError(int i, String msg);

    /**
     * 被选中对象回调
     *
     * @param item
     * @param isSelected 是否选中
     */
    void onSelectedItem(GraffitiSelectableItem item, boolean isSelected);

    /**
     * Carries no details of what changed, so the listener must read the current stack state
     * itself.
     */
    void onChangeStack();
}
