/*
 * Animates the height of a second bottom bar on one of two screens. On each frame it sets the
 * bar's height to the animated value and gives the arrow view a layout weight that follows the
 * same progress. The caseIndex given at construction picks the owner type that target is cast to,
 * so target must match its case or the cast throws.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public final class BottomBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final Runnable target;
    public final int maxHeight;
    public final int caseIndex;

    public BottomBarAnimationListener(Runnable target, int maxHeight, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.caseIndex) {
            // Case 0 expects a TextRecognitionActionRunnable target and resizes llBottomBarSecond.
            case 0:
                {
                    final int settingHeight = (int) animator.getAnimatedValue();
                    TextRecognitionActionRunnable runnable = (TextRecognitionActionRunnable) this.target;
                    // The layout params are changed in place, so requestLayout on the next line is
                    // what makes the new height take effect.
                    runnable.activity.llBottomBarSecond.getLayoutParams().height = settingHeight;
                    runnable.activity.llBottomBarSecond.requestLayout();
                    // The weight is the fraction of the full height reached. For example, a value
                    // of 60 with maxHeight 120 gives 0.5. With a maxHeight of 0, float division
                    // gives an infinite or NaN weight.
                    float weight = (float) ((int) animator.getAnimatedValue()) / ((float) maxHeight * 1.0F);
                    // -1 is MATCH_PARENT for the width. The height is 0 so that the weight alone
                    // sets the arrow's share of its LinearLayout.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, weight);
                    runnable.activity.downArrow.setLayoutParams(params);
                    break;
                }
            // Any other caseIndex expects an A4AdjustRunnable2 target and drives its
            // bottomBarSecondLine the same way.
            default:
                final int settingHeight2 = (int) animator.getAnimatedValue();
                A4AdjustRunnable2 adjustRunnable = (A4AdjustRunnable2) this.target;
                adjustRunnable.activity.bottomBarSecondLine.getLayoutParams().height = settingHeight2;
                adjustRunnable.activity.bottomBarSecondLine.requestLayout();
                float weight2 = (float) ((int) animator.getAnimatedValue()) / ((float) maxHeight * 1.0F);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, 0, weight2);
                adjustRunnable.activity.downArrow.setLayoutParams(params2);
        }
    }
}
