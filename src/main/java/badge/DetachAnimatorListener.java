/*
 * Finishes a badge hide: when the animator ends or is cancelled, it detaches the badge from the
 * anchor view. Only a normal end also installs a FabAccessibilityDelegate on the anchor, and only
 * when the badge enables it.
 */
package badge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.accessibility.FabAccessibilityDelegate;

public final class DetachAnimatorListener extends AnimatorListenerAdapter {
    public final BadgeDrawable badge;
    public final View anchorView;

    public DetachAnimatorListener(BadgeDrawable badgeDrawable, View view) {
        this.badge = badgeDrawable;
        this.anchorView = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BadgeUtils.detachFromAnchor(this.badge, this.anchorView);
        // Runs after detaching; a null badge is skipped here, as detachFromAnchor also skips it.
        if (this.badge != null && this.badge.accessibilityDelegateEnabled) {
            this.anchorView.setAccessibilityDelegate(new FabAccessibilityDelegate(this.badge));
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        BadgeUtils.detachFromAnchor(this.badge, this.anchorView);
    }
}
