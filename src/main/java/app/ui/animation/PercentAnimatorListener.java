/*
 * Copies each animation frame's float into the view's percent and redraws, so the view follows the
 * animation.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import com.dorrador.bigbang.ocr.common.ui.views.CirclePercentView;

//增加动画效果
public class PercentAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CirclePercentView view;

    public PercentAnimatorListener(CirclePercentView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float lastPercent = (float) animation.getAnimatedValue();
        // Keeps two decimals: 0.4567 becomes round(45.67)=46, then 0.46.
        view.percent = Math.round(lastPercent * 100) / 100f;
        view.invalidate();
    }
}
