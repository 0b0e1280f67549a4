package com.dorrador.bigbang.ocr.file.views.photoview;

import android.view.MotionEvent;

/**
 * The signature mirrors GestureDetector's onFling, whose velocities are in pixels per second.
 */
public interface OnSingleFlingListener {
    /**
     * 处理单指快速滑动(fling)手势
     *
     * @param e1 滑动开始的按下事件
     * @param e2 当前的移动事件
     * @param velocityX x轴速度
     * @param velocityY y轴速度
     * @return 是否消费了该手势
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY);
}
