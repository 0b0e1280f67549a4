/*
 * Drives the slide-up text layout around an animation. Type 0 is the show direction and calls
 * showLayout when the animation ends. Any other type is the hide direction: it makes the layout
 * visible when the animation starts, so the slide can be seen, and hides it when the animation
 * ends or is cancelled. Repeats change nothing in any type.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.animation.Animator;
import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.view.SingleSlideUpLayout;

public final class SlideAnimatorListener implements Animator.AnimatorListener {
    public final int type;
    public final TextSlideRecognitionResultFragment fragment;

    public SlideAnimatorListener(TextSlideRecognitionResultFragment textSlideRecognitionResultFragment, int type) {
        this.type = type;
        this.fragment = textSlideRecognitionResultFragment;
    }

    private final void onAnimationBegin(Animator animator) {
    }

    private final void onAnimationAbort(Animator animator) {
    }

    private final void onAnimationFinish(Animator animator) {
    }

    private final void onAnimationReset(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                // A cancelled hide still ends hidden, the same as a finished one.
                this.fragment.mTextSlidUpLayout.hideLayout();
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                // The layout may be null, and then the end of the show animation does nothing.
                SingleSlideUpLayout slideUpLayout = this.fragment.mTextSlidUpLayout;
                if (slideUpLayout != null) {
                    slideUpLayout.showLayout();
                    return;
                }
                return;
            default:
                this.fragment.mTextSlidUpLayout.hideLayout();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                // Visibility is set at the start so the layout can be seen while it moves.
                SingleSlideUpLayout singleSlideUpLayout = this.fragment.mTextSlidUpLayout;
                if (singleSlideUpLayout != null) {
                    singleSlideUpLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
