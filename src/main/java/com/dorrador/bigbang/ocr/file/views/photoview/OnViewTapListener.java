package com.dorrador.bigbang.ocr.file.views.photoview;

import android.view.View;

/**
 * Reports taps on the whole view. OnPhotoTapListener reports drawable-relative positions instead.
 */
public interface OnViewTapListener {

    /**
     * 用户点击的时候回调
     *
     * @param view 被点击的view
     * @param x    x轴
     * @param y    y轴
     */
    void onViewTap(View view, float x, float y);
}
