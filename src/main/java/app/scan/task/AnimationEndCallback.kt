/*
 * Adapts a lambda to Animation.AnimationListener: only onAnimationEnd calls onEnd, and start and
 * repeat events are ignored, so repeats never trigger it.
 */
package app.scan.task

import android.view.animation.Animation

// ============================================================
// 动画结束监听器
// ============================================================
class AnimationEndCallback(val onEnd: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) { onEnd() }
    override fun onAnimationRepeat(animation: Animation) {}
}
