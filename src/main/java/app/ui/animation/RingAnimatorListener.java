/*
 * On each animation frame, stores the animated float as the view's percent and triggers a redraw.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import com.dorrador.bigbang.ocr.common.ui.views.CirclePercentView;

//增加动画效果
public class RingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CirclePercentView view;

    public RingAnimatorListener(CirclePercentView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float lastPercent = (float) animation.getAnimatedValue();
        // Rounds to hundredths: 0.123 gives round(12.3)=12, so 0.12.
        view.percent = Math.round(lastPercent * 100) / 100f;
        view.invalidate();
    }
}
