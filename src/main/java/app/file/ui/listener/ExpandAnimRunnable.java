/*
 * Opens the repair panel on the A4 adjust screen with a 200 ms linear animation. Each frame grows
 * the panel's height and the image container's top margin by the same value. At the end the margin
 * is reset and the toolbar, repair and option views are shown while the expand bar and collapse
 * hint are hidden.
 */
package app.file.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public class ExpandAnimRunnable implements Runnable {
    public final A4AdjustActivity activity;

    public ExpandAnimRunnable(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final A4AdjustActivity activity = this.activity;
        // The height is set to 0 before the panel is made visible (0 is View.VISIBLE), so it
        // starts collapsed instead of appearing at its full size.
        activity.repairPanel.getLayoutParams().height = 0;
        activity.repairPanel.requestLayout();
        activity.repairPanel.setVisibility(0);
        // The target leaves room for two dp_1 gaps. For example, with a measured container height
        // of 600 px and dp_1 of 3 px, the panel grows to 594 px. This relies on imageContainer
        // having already been measured.
        int toHeight = activity.imageContainer.getMeasuredHeight() - activity.getResources().getDimensionPixelOffset(R.dimen.dp_1) * 2;
        // The cast requires the container's parent to be a LinearLayout; any other parent type
        // throws ClassCastException.
        final LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) activity.imageContainer.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, toHeight);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                ExpandAnimRunnable.this.activity.repairPanel.getLayoutParams().height = currentValue;
                ExpandAnimRunnable.this.activity.repairPanel.requestLayout();
                // The margin moves the container down by the same amount the panel grows, so both
                // animate together.
                layoutParams2.topMargin = (int) (int) animation.getAnimatedValue();
                ExpandAnimRunnable.this.activity.imageContainer.setLayoutParams(layoutParams2);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // The margin goes back to 0 once the panel has its full height, so the container
                // returns to normal layout under the expanded panel.
                layoutParams2.topMargin = 0;
                ExpandAnimRunnable.this.activity.imageContainer.setLayoutParams(layoutParams2);
                ExpandAnimRunnable.this.activity.expandBar.setVisibility(View.GONE);
                ExpandAnimRunnable.this.activity.mTvRepair.setVisibility(View.VISIBLE);
                ExpandAnimRunnable.this.activity.toolBar.setVisibility(View.VISIBLE);
                ExpandAnimRunnable.this.activity.repairPanel.setVisibility(View.VISIBLE);
                ExpandAnimRunnable.this.activity.toolDivider.setVisibility(View.VISIBLE);
                ExpandAnimRunnable.this.activity.toolOptions.setVisibility(View.VISIBLE);
                ExpandAnimRunnable.this.activity.collapseHint.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }
}
