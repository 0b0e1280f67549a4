/*
 * Starts the scanning-light animation on the correction screen once the light image has been laid
 * out. It builds a linear ValueAnimator that runs from above fromY to toY. The animator is stored
 * on the activity and as the image's tag, and drives ClipAnimationListener through shared
 * Ref.IntRef holders for the clip values. ScanLightAnimatorListener posts oral-correction
 * recognition to a background handler when the animation starts, and hides the light on the UI
 * thread when it ends.
 */
package app.file.ui.listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.scan.task.OralCorrectionRunnable
import app.thread.HeavyworkThreadHolder
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity
import kotlin.jvm.internal.Ref

internal class ScanLightLayoutListener(
    private val imageView: ImageView,
    private val fromY: Int,
    private val toY: Int,
    private val activity: CorrectionActivity,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (bottom > 0) {
            // The listener is removed at once so the animator is built only on the first layout
            // with a positive bottom.
            imageView.removeOnLayoutChangeListener(this)
            // The start is shifted up by the image's own height so the light begins fully above
            // fromY; for fromY 300 and a height of 100 the animation starts at 200.
            val fromY = fromY - imageView.height
            val toY = toY
            LogUtils.a(true, "CorrectionActivity", "<startScanningLight> fromY=$fromY, toY=$toY")
            // The Ref.IntRef boxes let ClipAnimationListener keep mutable clip values across
            // frames; both last values start at Int.MIN_VALUE before the first update.
            val lastClipTop = Ref.IntRef()
            lastClipTop.element = Int.MIN_VALUE
            val lastClipBottom = Ref.IntRef()
            lastClipBottom.element = Int.MIN_VALUE
            val clipTop = Ref.IntRef()
            val clipBottom = Ref.IntRef()
            activity.scanAnimator = ValueAnimator.ofFloat(fromY.toFloat(), toY.toFloat())
            activity.scanAnimator?.interpolator = LinearInterpolator()
            try {
                // If the reflective setDurationScale call throws for any reason, the duration
                // falls back to 1200 ms.
                val method = ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType)
                method.invoke(activity.scanAnimator, 3)
            } catch (e: Exception) {
                activity.scanAnimator?.duration = 1200
            }
            // A repeatCount of 10 means the sweep plays 11 times in total before onAnimationEnd.
            activity.scanAnimator?.repeatCount = 10
            activity.scanAnimator?.addUpdateListener(
                ClipAnimationListener(
                    imageView, clipTop, fromY, clipBottom, toY, lastClipTop, lastClipBottom
                )
            )
            activity.scanAnimator?.addListener(ScanLightAnimatorListener(activity, imageView))
            // The tag lets code that holds only the image view reach the running animator.
            imageView.tag = activity.scanAnimator
            activity.scanAnimator?.start()
        }
    }

    private class ScanLightAnimatorListener(
        private val activity: CorrectionActivity,
        private val imageView: ImageView,
    ) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // The start time is taken as recognition is posted, so recognition runs on the
            // heavy-work thread while the light is still sweeping.
            activity.recognizeStartTime = System.currentTimeMillis()
            activity.presenter?.let {
                // The runnable is kept in presenter.pendingRunnable before posting; scanFile!!
                // throws if the activity has no scan file.
                it.pendingRunnable = OralCorrectionRunnable(it, activity.scanFile!!)
                HeavyworkThreadHolder.getHandler().post(it.pendingRunnable!!)
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Hiding goes through runOnUiThread so the view work happens on the main thread.
            activity.runOnUiThread(HideViewTask(activity, imageView))
        }
    }
}
