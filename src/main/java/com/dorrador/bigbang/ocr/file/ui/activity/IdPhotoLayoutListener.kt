/*
 * Starts a repeating scan-line animation over an ID photo once the photo view has laid out with a
 * drawable. A ValueAnimator sweeps from just above the image's display rectangle down to its
 * bottom. A ClipAnimatorUpdateListener, sharing four IntRef cells with this method, clips the
 * image view on each frame, and IdPhotoAnimatorListener receives the animator's lifecycle together
 * with the showOriginal flag. The animator is kept in activity.photoAnimator.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import kotlin.jvm.internal.Ref

class IdPhotoLayoutListener(
    private val activity: IdPhotoActivity,
    private val imageView: ImageView,
    private val showOriginal: Boolean,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Waits for a layout with positive bottom and a loaded drawable. Only then is the listener
        // removed from ivScan, so earlier calls just return and the setup runs once.
        if (bottom <= 0) return
        val b = activity.binding
        if (b.photoView.drawable == null) return
        b.ivScan.removeOnLayoutChangeListener(this)
        val displayRect = b.photoView.displayRect
        // Starting one ivScan height above the image top lets the bar enter from outside: top 100
        // with a 40-pixel bar sweeps from 60 down to the bottom edge.
        val startY = (displayRect.top - b.ivScan.height).toFloat()
        val endY = displayRect.bottom.toFloat()

        // The IntRef cells persist across animation frames, and the last-clip pair starts at
        // Int.MIN_VALUE.
        val lastTop = Ref.IntRef().apply { element = Int.MIN_VALUE }
        val lastBottom = Ref.IntRef().apply { element = Int.MIN_VALUE }
        val t = Ref.IntRef()
        val bt = Ref.IntRef()
        val left0 = b.photoView.paddingLeft

        ValueAnimator.ofFloat(startY, endY).also { animator ->
            activity.photoAnimator = animator
            animator.addUpdateListener(
                ClipAnimatorUpdateListener(
                    view = imageView,
                    clipTop = t,
                    startY = startY,
                    clipBottom = bt,
                    endY = endY,
                    lastClipTop = lastTop,
                    lastClipBottom = lastBottom,
                    bounds = displayRect,
                    offsetX = left0,
                    mode = 0,
                )
            )
            animator.addListener(IdPhotoAnimatorListener(showOriginal, activity))
            // Calls setDurationScale with 3 through reflection; if that call throws, the duration
            // is fixed at 1200 ms instead.
            try {
                val m = ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType)
                m.invoke(activity.photoAnimator, 3)
            } catch (e: Exception) {
                activity.photoAnimator?.duration = 1200L
            }
            animator.interpolator = LinearInterpolator()
            // Repeats 30 times after the first run, giving 31 sweeps in all; at 1200 ms each that
            // totals 37.2 seconds.
            animator.repeatCount = 30
            animator.start()
        }
    }
}
