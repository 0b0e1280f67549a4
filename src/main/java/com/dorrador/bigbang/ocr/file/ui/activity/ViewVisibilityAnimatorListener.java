/*
 * Sets the final view state when a bar animation ends, on one of three screens chosen by type: the
 * A4 adjust screen for type 0, the text recognition result editor for type 1, and the color adjust
 * screen for any other type. The target is cast to the runnable class that matches the type, and
 * its activity's fields are changed directly, so type and target must be paired correctly or the
 * cast throws. Each branch calls super first, then hides the expanded controls and shows the
 * collapsed ones.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

public final class ViewVisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int type;

    public final Runnable target;

    public ViewVisibilityAnimatorListener(Runnable animationTarget, int i) {
        this.type = i;
        this.target = animationTarget;
    }

    @Override // android.animation.Animator.AnimatorListener, android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animation) {
        switch (type) {
            case 0:
                super.onAnimationEnd(animation);
                A4AdjustRunnable2 a4AdjustRunnable2 = (A4AdjustRunnable2) this.target;
                a4AdjustRunnable2.activity.downArrow.setVisibility(View.GONE);
                // Replacing the arrow's params with width MATCH_PARENT, height 0 and weight 1
                // resets any height it was given while shown.
                a4AdjustRunnable2.activity.downArrow.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
                a4AdjustRunnable2.activity.moreButton.setVisibility(View.VISIBLE);
                a4AdjustRunnable2.activity.mTvRepair.setVisibility(View.GONE);
                a4AdjustRunnable2.activity.bottomBarSecondLine.setVisibility(View.GONE);
                a4AdjustRunnable2.activity.divisionLine1.setVisibility(View.GONE);
                a4AdjustRunnable2.activity.divisionLine2.setVisibility(View.GONE);
                a4AdjustRunnable2.activity.colorPanel.setVisibility(View.VISIBLE);
                a4AdjustRunnable2.activity.mTvColor.setVisibility(View.GONE);
                return;
            case 1:
                super.onAnimationEnd(animation);
                TextRecognitionResultEditActivity textRecognitionResultEditActivity = ((TextRecognitionActionRunnable) this.target).activity;
                textRecognitionResultEditActivity.downArrow.setVisibility(View.GONE);
                textRecognitionResultEditActivity.downArrow.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
                // In the text editor, the collapsed state shows the more and export buttons and
                // hides translate, the top retake button, the second bar and both divider lines.
                textRecognitionResultEditActivity.tvRecognizeMultiMore.setVisibility(View.VISIBLE);
                textRecognitionResultEditActivity.tvRecognizeMultiTranslate.setVisibility(View.GONE);
                textRecognitionResultEditActivity.tvRecognizeMultiRetakeTop.setVisibility(View.GONE);
                textRecognitionResultEditActivity.tvRecognizeMultiExportFile.setVisibility(View.VISIBLE);
                textRecognitionResultEditActivity.llBottomBarSecond.setVisibility(View.GONE);
                textRecognitionResultEditActivity.mBottomBarDivisionLine1.setVisibility(View.GONE);
                textRecognitionResultEditActivity.mBottomBarDivisionLine2.setVisibility(View.GONE);
                // Posted to the container, so the action runs after this callback returns and
                // these visibility changes are already queued.
                textRecognitionResultEditActivity.bottomBarContainer.post(new ActivityActionRunnable(this, 12));
                return;
            default:
                super.onAnimationEnd(animation);
                ColorAdjustActionRunnable colorAdjustActionRunnable = (ColorAdjustActionRunnable) this.target;
                colorAdjustActionRunnable.activity.moreButton.setVisibility(View.VISIBLE);
                colorAdjustActionRunnable.activity.topPanel.setVisibility(View.VISIBLE);
                colorAdjustActionRunnable.activity.toolPanel.setVisibility(View.GONE);
                colorAdjustActionRunnable.activity.colorBar.setVisibility(View.GONE);
                colorAdjustActionRunnable.activity.bottomBar.setVisibility(View.VISIBLE);
                // After the panels are restored, the activity recomputes the batch checkbox
                // visibility.
                colorAdjustActionRunnable.activity.updateBatchCheckVisibility();
                return;
        }
    }
}
