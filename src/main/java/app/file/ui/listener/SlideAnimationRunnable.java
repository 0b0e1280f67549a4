/*
 * Expands the second bottom bar of the text recognition result screen with a 200 ms linear
 * animation. The bar grows from height 0 to the root view's measured height, and the root view's
 * top margin grows by the same amount. When the animation ends, the margin returns to 0, the
 * expanded controls are shown, and the slide fragment is given the new bottom-bar height.
 */
package app.file.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

public class SlideAnimationRunnable implements Runnable {

    public final TextRecognitionResultEditActivity activity;

    public SlideAnimationRunnable(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The bar is collapsed to 0 and made visible before animating, so it grows from nothing
        // instead of appearing at full size.
        activity.llBottomBarSecond.getLayoutParams().height = 0;
        activity.llBottomBarSecond.requestLayout();
        activity.llBottomBarSecond.setVisibility(View.VISIBLE);
        // The target is the root view's measured height, so that view must already have been
        // measured; a height of 0 animates from 0 to 0.
        int animH = activity.completeRootView.getMeasuredHeight();
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.completeRootView.getLayoutParams();
        ValueAnimator set0 = ValueAnimator.ofInt(0, animH);
        set0.setInterpolator(new LinearInterpolator());
        set0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                activity.llBottomBarSecond.getLayoutParams().height = h;
                activity.llBottomBarSecond.requestLayout();
                // Bar height and top margin take the same value each frame. With animH 240 and the
                // linear interpolator, both are 120 at the midpoint.
                layoutParams.topMargin = (int) animation.getAnimatedValue();
                activity.completeRootView.setLayoutParams(layoutParams);
            }
        });
        set0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The margin goes back to 0 only at the end, once the bar holds its full height.
                layoutParams.topMargin = 0;
                activity.completeRootView.setLayoutParams(layoutParams);
                activity.tvRecognizeMultiMore.setVisibility(View.GONE);
                activity.tvRecognizeMultiExportFile.setVisibility(View.VISIBLE);
                // Translate and the top retake button are exclusive: retake mode shows only
                // retake, and any other mode shows only translate.
                activity.tvRecognizeMultiTranslate.setVisibility(
                        activity.isRetakeMode() ? View.GONE : View.VISIBLE);
                activity.tvRecognizeMultiRetakeTop.setVisibility(
                        activity.isRetakeMode() ? View.VISIBLE : View.GONE);
                activity.downArrow.setVisibility(View.VISIBLE);
                activity.llBottomBarSecond.setVisibility(View.VISIBLE);
                activity.mBottomBarDivisionLine1.setVisibility(View.VISIBLE);
                activity.mBottomBarDivisionLine2.setVisibility(View.VISIBLE);
                // Posted so the container's height is read after the layout pass caused by the
                // changes above.
                activity.bottomBarContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != activity.slideFragment) {
                            activity.slideFragment.setBottomHeight(activity.bottomBarContainer.getHeight());
                        }
                    }
                });
            }
        });
        set0.setDuration(200).start();
    }
}
