/*
 * Animator update listener whose callback ignores every frame, for places that need a listener
 * object but no work per frame.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;

public final class NoOpAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // do nothing
    }
}
