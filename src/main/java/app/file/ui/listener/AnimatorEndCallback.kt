/*
 * Wraps a plain lambda as an Animator.AnimatorListener that calls it only from onAnimationEnd;
 * start, cancel and repeat events do nothing here.
 */
package app.file.ui.listener

import android.animation.Animator

class AnimatorEndCallback(private val callback: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }
    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled animation still runs the
     * callback.
     */
    override fun onAnimationEnd(animation: Animator) {
        callback()
    }
    override fun onAnimationCancel(animation: Animator) {
    }
    override fun onAnimationRepeat(animation: Animator) {
    }
}
