/*
 * Copies each frame of a ValueAnimator that animates "alpha" and "scale" together onto a badge,
 * writing only one of the two values as chosen by scaleMode.
 */
package badge;

import android.animation.ValueAnimator;

public final class BadgeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Picks a branch in onAnimationUpdate; both branches read and apply the values the same way.
     */
    public final int variant;
    /**
     * 1 writes the "scale" value to the badge; any other value writes "alpha".
     */
    public final int scaleMode;
    public final BadgeDrawable badge;

    public BadgeAnimatorUpdateListener(int scaleMode, BadgeDrawable badge, int variant) {
        this.variant = variant;
        this.scaleMode = scaleMode;
        this.badge = badge;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.variant) {
            case 0: {
                // Both named values must exist on the animator, or unboxing the null result
                // throws; both are read even though only one is used.
                float floatValue = (Float) valueAnimator.getAnimatedValue("alpha");
                float floatValue2 = (Float) valueAnimator.getAnimatedValue("scale");
                if (this.scaleMode == 1) {
                    this.badge.setScale(floatValue2);
                } else {
                    this.badge.setAlphaFraction(floatValue);
                }
                return;
            }
            default: {
                float floatValue3 = (Float) valueAnimator.getAnimatedValue("alpha");
                float floatValue4 = (Float) valueAnimator.getAnimatedValue("scale");
                if (this.scaleMode == 1) {
                    this.badge.setScale(floatValue4);
                } else {
                    this.badge.setAlphaFraction(floatValue3);
                }
                return;
            }
        }
    }
}
