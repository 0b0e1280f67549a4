/*
 * Abstract animator update listener with no members, left for subclasses to implement.
 */
package app.ui.popup2;

import android.animation.ValueAnimator;

public abstract class NoticeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
}
