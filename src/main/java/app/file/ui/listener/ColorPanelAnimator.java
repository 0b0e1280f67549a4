/*
 * Opens the color panel with a 200 ms linear transition. The bottom panel is first collapsed to
 * zero height and made visible. A ValueAnimator then runs from 0 to the image layout's measured
 * height minus two dp_1, and LayoutHeightAnimatorListener receives each value together with the
 * image's layout params. When it ends, the color list, color, apply-all and confirm layouts are
 * shown and the rotate and crop layouts are hidden.
 */
package app.file.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

public class ColorPanelAnimator implements Runnable {
    private final ColorAdjustActivity activity;

    public ColorPanelAnimator(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 过渡动画
        activity.bottomPanel.getLayoutParams().height = 0;
        activity.bottomPanel.requestLayout();
        activity.bottomPanel.setVisibility(View.VISIBLE);
        // Before the image layout is measured this is 0, which makes the end value negative (0
        // minus 2 × dp_1).
        int imgHeight = activity.imageLayout.getMeasuredHeight();
        final LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) activity.imageLayout.getLayoutParams();
        // Example: a 1000 px image with dp_1 of 3 px animates from 0 to 994.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, imgHeight - activity.getResources().getDimensionPixelOffset(R.dimen.dp_1) * 2);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new LayoutHeightAnimatorListener(this, ivParams));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The same ivParams object that the update listener received is set back with
                // topMargin 0, so the image ends at the top whatever the last frame left.
                ivParams.topMargin = 0;
                activity.imageLayout.setLayoutParams(ivParams);
                activity.colorListLayout.setVisibility(View.VISIBLE);
                activity.rotateLayout.setVisibility(View.GONE);
                activity.cropLayout.setVisibility(View.GONE);
                activity.colorLayout.setVisibility(View.VISIBLE);
                activity.bottomPanel.setVisibility(View.VISIBLE);
                activity.applyAllLayout.setVisibility(View.VISIBLE);
                activity.sureLayout.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.setDuration(200L);
        valueAnimator.start();
    }
}
