/*
 * Moves the top edge of the fragment's slide-up layout to each value from the animator, so the
 * animator must produce Integer values, as ValueAnimator.ofInt does, or the cast fails.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.animation.ValueAnimator;

import com.dorrador.bigbang.ocr.file.ui.view.SingleSlideUpLayout;

public final class SlideUpAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final TextSlideRecognitionResultFragment fragment;

    public SlideUpAnimatorListener(TextSlideRecognitionResultFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                SingleSlideUpLayout slideUpLayout = this.fragment.mTextSlidUpLayout;
                // Type 0 skips the update when the layout is null.
                if (slideUpLayout != null) {
                    slideUpLayout.setTopLocation(((Integer) valueAnimator.getAnimatedValue()).intValue());
                    return;
                }
                return;
            default:
                // Other types call the layout with no null check.
                this.fragment.mTextSlidUpLayout.setTopLocation(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
        }
    }
}
