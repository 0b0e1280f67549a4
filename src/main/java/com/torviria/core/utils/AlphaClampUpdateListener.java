/*
 * Animator update callback that turns the animated "alpha" value (0 to 1) into a 0 to 255 drawable
 * alpha. It rounds to the nearest integer and clamps one end of the range, chosen by mode.
 */
package com.torviria.core.utils;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

public final class AlphaClampUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Drawable drawable;
    public final int mode;

    public AlphaClampUpdateListener(Drawable drawable, int mode) {
        this.mode = mode;
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Mode 0 clamps only the low end at 0, and any other mode clamps only the high end at 255.
        // For example, 0.5 gives 0.5 * 255 + 0.5 = 128.0, which becomes 128.
        switch (this.mode) {
            case 0:
                drawable.setAlpha(Math.max((int) ((((Float) valueAnimator.getAnimatedValue("alpha")).floatValue() * 255.0f) + 0.5d), 0));
                return;
            default:
                drawable.setAlpha(Math.min((int) ((((Float) valueAnimator.getAnimatedValue("alpha")).floatValue() * 255.0f) + 0.5d), 255));
                return;
        }
    }
}
