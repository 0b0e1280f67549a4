/*
 * Update callback that copies a ValueAnimator's "scaleX", "scaleY" and "alpha" values onto a view.
 * Flag bit 1 enables scaling and flag bit 2 enables alpha; both bits can be set together.
 */
package com.torviria.core.utils;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int flags;
    public final View view;

    public ScaleAlphaUpdateListener(int flags, int mode, View view) {
        this.mode = mode;
        this.flags = flags;
        this.view = view;
    }

    public final int mode;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Every mode value takes this single branch.
        switch (this.mode) {
            case 0:
            default:
                int flags = this.flags;
                View view = this.view;
                if ((flags & 1) != 0) {
                    // The pivot is set to the view's current centre on every frame, so the view
                    // scales toward its middle. For example, a 200x80 view gets pivot (100, 40).
                    view.setPivotX(view.getWidth() >> 1);
                    view.setPivotY(view.getHeight() >> 1);
                    view.setScaleX(((Float) valueAnimator.getAnimatedValue("scaleX")).floatValue());
                    view.setScaleY(((Float) valueAnimator.getAnimatedValue("scaleY")).floatValue());
                }
                if ((flags & 2) != 0) {
                    ViewUtils.setViewAlpha(view, ((Float) valueAnimator.getAnimatedValue("alpha")).floatValue());
                }
                break;
        }
    }
}
