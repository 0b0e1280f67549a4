/*
 * Copies each animation frame's Float value into one field of a VMoveBoolButton, picked by mode,
 * then calls f on the button when its a1_3 flag is set. ToggleAnimatorListener seeds the same I0
 * and J0 fields when a toggle animation starts.
 */
package app.switchbutton;

import android.animation.ValueAnimator;

import com.torviria.widget.components.switches.VMoveBoolButton;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 writes I0, 1 writes J0, and any other value, such as 2 or -1, writes b1.
     */
    public final int mode;
    public final VMoveBoolButton button;

    public ProgressUpdateListener(VMoveBoolButton vMoveBoolButton, int i) {
        this.mode = i;
        this.button = vMoveBoolButton;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        VMoveBoolButton vMoveBoolButton = this.button;
        switch (this.mode) {
            case 0:
                // The cast requires an animator that produces floats; one that produces ints
                // yields Integer values and throws ClassCastException here.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                vMoveBoolButton.I0 = floatValue;
                if (vMoveBoolButton.a1_3) {
                    vMoveBoolButton.f();
                    return;
                }
                return;
            case 1:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                vMoveBoolButton.J0 = floatValue2;
                if (vMoveBoolButton.a1_3) {
                    vMoveBoolButton.f();
                    return;
                }
                return;
            default:
                float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                vMoveBoolButton.b1 = floatValue3;
                if (vMoveBoolButton.a1_3) {
                    vMoveBoolButton.f();
                    return;
                }
                return;
        }
    }
}
