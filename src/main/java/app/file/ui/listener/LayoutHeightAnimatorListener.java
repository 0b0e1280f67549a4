/*
 * On each animation frame, applies the animator's current value both as the panel view's height
 * and as the top margin on the given params, then sets those params on the top-margin view so the
 * two move together. The animator must produce Integer values, or the casts fail.
 */
package app.file.ui.listener;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public final class LayoutHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ColorPanelAnimator target;
    public final LinearLayout.LayoutParams layoutParams;

    public LayoutHeightAnimatorListener(ColorPanelAnimator target, LinearLayout.LayoutParams layoutParams) {
        this.target = target;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ColorPanelAnimator colorPanelAnimator = this.target;
        LinearLayout.LayoutParams layoutParams = this.layoutParams;
        // The height is changed in place on the existing params, so requestLayout is needed for
        // the change to take effect.
        colorPanelAnimator.activity.panelView.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
        colorPanelAnimator.activity.panelView.requestLayout();
        layoutParams.topMargin = (Integer) valueAnimator.getAnimatedValue();
        colorPanelAnimator.activity.topMarginView.setLayoutParams(layoutParams);
    }
}
