/*
 * Resets a badge's look at the start and end of its show or hide animation. On start it sets the
 * badge to the animation's first frame. On end it settles the animated property at its final value
 * and then hands off to a DetachAnimatorListener, which also receives cancels.
 */
package badge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BadgeAnimatorListener extends AnimatorListenerAdapter {
    /**
     * 1 means the badge is entering, so its scale runs up from zero; any other value means its
     * alpha runs while scale stays at 1.
     */
    public final int entering;
    public final BadgeDrawable badge;
    public final DetachAnimatorListener detachListener;

    public BadgeAnimatorListener(int i, BadgeDrawable badgeDrawable, DetachAnimatorListener detachAnimatorListener) {
        this.entering = i;
        this.badge = badgeDrawable;
        this.detachListener = detachAnimatorListener;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // An entering badge starts fully opaque at zero scale; any other badge starts at full
        // scale but fully transparent.
        if (this.entering == 1) {
            this.badge.setAlphaFraction(1.0f);
            this.badge.setScale(0.0f);
            return;
        }
        this.badge.setScale(1.0f);
        this.badge.setAlphaFraction(0.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Pins the animated property at 1 so the final look does not depend on the last update
        // frame having reached exactly 1.
        if (this.entering == 1) {
            this.badge.setScale(1.0f);
        } else {
            this.badge.setAlphaFraction(1.0f);
        }
        // Delegated only after the final look is set.
        this.detachListener.onAnimationEnd(animator);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.detachListener.onAnimationCancel(animator);
    }
}
