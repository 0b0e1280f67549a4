/*
 * Feeds each animation frame into a CirclePercentView. The animated Float is rounded to two
 * decimals, stored in one of the view's two fields chosen by mode, and then the view is redrawn.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

import android.animation.ValueAnimator;

/**
 * 将动画值保留两位小数后写入 CirclePercentView 并重绘
 */
public final class CirclePercentUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CirclePercentView view;
    /**
     * Selects the target field: 0 writes progress, and any other value writes percent.
     */
    public final int mode;

    public CirclePercentUpdateListener(CirclePercentView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        switch (this.mode) {
            case 0: {
                Object value = it.getAnimatedValue();
                // Rounds to hundredths, so 0.4567 becomes round(45.67) = 46, then 46 / 100 = 0.46.
                // The cast assumes the animator yields Float values, as ValueAnimator.ofFloat
                // does.
                float px = (float)Math.round((Float)value * 100.0F) / 100.0F;
                CirclePercentView altView = this.view;
                altView.progress = px;
                // invalidate schedules a redraw so the view shows the new value.
                altView.invalidate();

                return;
            }

            default: {
                Object value = it.getAnimatedValue();
                float px = (float)Math.round((Float)value * 100.0F) / 100.0F;
                CirclePercentView altView = this.view;
                altView.percent = px;
                altView.invalidate();

                return;
            }
        }

    }
}
