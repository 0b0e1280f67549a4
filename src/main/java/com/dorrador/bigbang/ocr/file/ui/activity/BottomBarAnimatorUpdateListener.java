/*
 * Applies each frame of an integer ValueAnimator to a bottom bar and to the content view above it,
 * on one of two screens chosen by type. Type 0 drives the text recognition result screen through a
 * TextRecognitionActionRunnable target. Every other type drives the A4 adjust screen through an
 * A4AdjustRunnable2 target. The layout params object passed in is changed and applied again on
 * every frame.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public final class BottomBarAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;

    public final Runnable target;

    public final LinearLayout.LayoutParams params;

    /**
     * The target's class must match the type code, because onAnimationUpdate casts it without a
     * check and a mismatch throws ClassCastException.
     */
    public BottomBarAnimatorUpdateListener(Runnable animationTarget, LinearLayout.LayoutParams layoutParams, int i) {
        this.type = i;
        this.target = animationTarget;
        this.params = layoutParams;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Animated value sets both the bar height and the content's top margin
        switch (type) {
            case 0: {
                int height = (Integer) animation.getAnimatedValue();
                TextRecognitionActionRunnable runnable = (TextRecognitionActionRunnable) this.target;
                runnable.activity.llBottomBarSecond.getLayoutParams().height = height;
                // Changing the height field in place does not lay the view out again by itself, so
                // requestLayout is needed for the new height to take effect.
                runnable.activity.llBottomBarSecond.requestLayout();
                int topMargin = (Integer) animation.getAnimatedValue();
                this.params.topMargin = topMargin;
                runnable.activity.completeRootView.setLayoutParams(this.params);
                return;
            }
            default: {
                int height = (Integer) animation.getAnimatedValue();
                A4AdjustRunnable2 runnable = (A4AdjustRunnable2) this.target;
                runnable.activity.bottomBarSecondLine.getLayoutParams().height = height;
                runnable.activity.bottomBarSecondLine.requestLayout();
                int topMargin = (Integer) animation.getAnimatedValue();
                this.params.topMargin = topMargin;
                runnable.activity.rootView.setLayoutParams(this.params);
                return;
            }
        }
    }
}
