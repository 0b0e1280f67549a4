package app.switchbutton;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.torviria.widget.components.switches.VMoveBoolButton;

/**
 * Animation callback tied to one VMoveBoolButton: whenever an animation it watches ends, it starts
 * the animated vector drawable held in the button's L field, or does nothing if that field is
 * null.
 */
public final class ButtonAnimationCallback extends Animatable2Compat.AnimationCallback {
    public final VMoveBoolButton button;

    public ButtonAnimationCallback(VMoveBoolButton vMoveBoolButton) {
        this.button = vMoveBoolButton;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        // L is read when the animation ends, not in the constructor, so a drawable assigned to the
        // button later is the one started.
        AnimatedVectorDrawableCompat animatedVectorDrawableCompat = this.button.L;
        if (animatedVectorDrawableCompat != null) {
            animatedVectorDrawableCompat.start();
        }
    }
}
