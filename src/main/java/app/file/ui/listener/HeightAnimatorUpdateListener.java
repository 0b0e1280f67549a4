/*
 * Animator listener that sets ColorAdjustActivity's bottom panel height from each animated integer
 * and scales a spacer's layout weight to match, so the panel and spacer change together frame by
 * frame.
 */
package app.file.ui.listener;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity$PanelAnimationTask;

public final class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ColorAdjustActivity$PanelAnimationTask wrapper;
    public final int maxHeight;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ColorAdjustActivity$PanelAnimationTask wrapper = this.wrapper;
        wrapper.this$0.bottomPanel.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
        wrapper.this$0.bottomPanel.requestLayout();
        // the spacer's weight follows the panel's share of its full height
        float weight = ((Integer) valueAnimator.getAnimatedValue()).intValue() / (this.maxHeight * 1.0F);
        // Width -1 is MATCH_PARENT and height is 0, so the weight alone sizes the spacer; with
        // maxHeight 600 and an animated value of 300 the weight is 0.5.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, weight);
        wrapper.this$0.panelSpacer.setLayoutParams(params);
    }

    public HeightAnimatorUpdateListener(ColorAdjustActivity$PanelAnimationTask colorAdjustActivity$m, int i) {
        this.wrapper = colorAdjustActivity$m;
        this.maxHeight = i;
    }
}
