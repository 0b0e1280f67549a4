/*
 * Waits for an ImageView to receive a layout with a positive bottom edge, then starts a scan-line
 * animation on it exactly once. The animator moves the view from startHeight minus the view's
 * height down to endTranslate and is stored in activity.heightAnimator. Each frame,
 * ScanLineClipListener applies the translation and clipping. The four IntRef holders created here
 * are shared with that listener so its state carries across frames. ActivityAnimatorListener gets
 * the lifecycle events.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import kotlin.jvm.internal.Ref

class ScanAnimationStarter(
    private val view: ImageView,
    private val startHeight: Int,
    private val endTranslate: Int,
    private val activity: CorrectionActivity,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Layout passes that report bottom 0 are ignored and the listener stays registered until a
        // real layout arrives.
        if (bottom > 0) {
            // Removed before doing any work so later layout changes cannot build and start a
            // second animator.
            view.removeOnLayoutChangeListener(this)
            // The view starts with its bottom edge at startHeight: for startHeight 800 and a 200
            // px view, the start translation is 600.
            val startTranslate = (startHeight - view.height)
            val lastClipTop = Ref.IntRef()
            // The MIN_VALUE sentinels make the first frame's clip always differ from the "last"
            // one, so clipBounds is set on that frame.
            lastClipTop.element = Int.MIN_VALUE
            val lastClipBottom = Ref.IntRef()
            lastClipBottom.element = Int.MIN_VALUE
            val clipTop = Ref.IntRef()
            val clipBottom = Ref.IntRef()
            // Replaces whatever animator the activity held before; later steps configure it
            // through the activity field.
            activity.heightAnimator = ValueAnimator.ofFloat(
                startTranslate.toFloat(),
                endTranslate.toFloat()
            )
            activity.heightAnimator?.interpolator = LinearInterpolator()
            // Falls back to a fixed duration when the scale cannot be set
            try {
                val field = ValueAnimator::class.java.getMethod(
                    "setDurationScale",
                    Float::class.javaPrimitiveType
                )
                field.invoke(activity.heightAnimator, 3)
            } catch (e: Exception) {
                // Reached when the method lookup or the invoke call throws; only on this path is
                // the duration set here, to 1200 ms.
                activity.heightAnimator?.duration = 1200
            }
            // Ten repeats means the sweep plays eleven times in total before the end callbacks
            // fire.
            activity.heightAnimator?.repeatCount = 10
            activity.heightAnimator?.addUpdateListener(
                ScanLineClipListener(
                    view,
                    clipTop,
                    startTranslate,
                    clipBottom,
                    endTranslate,
                    lastClipTop,
                    lastClipBottom
                )
            )
            activity.heightAnimator?.addListener(ActivityAnimatorListener(activity, view))
            // Keeps the animator reachable from the view through getTag().
            view.setTag(activity.heightAnimator)
            activity.heightAnimator?.start()
        }
    }
}
