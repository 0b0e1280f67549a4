/*
 * Animator update listener that, on each frame, re-centers the fab button's pivot, applies the
 * animator's "scaleX" and "scaleY" values, hands the frame to GridManager, then invalidates. The
 * animator must carry Float values under both names, or the casts fail. The mode only picks the
 * flag passed to owner.applyColorAnimation: 0 passes true and any other value passes false.
 */
package app.accessibility;

import android.animation.ValueAnimator;

import com.torviria.widget.button.fab.VFabButton;

import grid.GridManager;

/**
 * Scales the fab button around its center with the animated scaleX/scaleY values.
 */
public final class FabScaleAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final GridManager owner;
    public final VFabButton button;

    public FabScaleAnimListener(GridManager owner, VFabButton button, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.button = button;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0: {
                // The pivot is reset on every frame because the size can change, and the shift
                // halves it, so a width of 101 gives 50.
                button.setPivotX(button.getWidth() >> 1);
                button.setPivotY(button.getHeight() >> 1);
                float scaleX = (Float) valueAnimator.getAnimatedValue("scaleX");
                float scaleY = (Float) valueAnimator.getAnimatedValue("scaleY");
                button.setScaleX(scaleX);
                button.setScaleY(scaleY);
                owner.applyColorAnimation(button, valueAnimator, true);
                // Only scaleX is passed on as the frame value, and scaleY is not used here.
                GridManager.applyAnimationFrame(button, valueAnimator, scaleX);
                button.invalidate();
                return;
            }
            default: {
                button.setPivotX(button.getWidth() >> 1);
                button.setPivotY(button.getHeight() >> 1);
                float scaleX = (Float) valueAnimator.getAnimatedValue("scaleX");
                float scaleY = (Float) valueAnimator.getAnimatedValue("scaleY");
                button.setScaleX(scaleX);
                button.setScaleY(scaleY);
                owner.applyColorAnimation(button, valueAnimator, false);
                GridManager.applyAnimationFrame(button, valueAnimator, scaleX);
                button.invalidate();
                return;
            }
        }
    }
}
