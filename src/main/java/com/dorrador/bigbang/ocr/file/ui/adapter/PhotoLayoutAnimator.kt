/*
 * Starts a scanning-line animation over a photo once its container has been laid out. The listener
 * acts once: it reads the photo's displayed rectangle and drives a ValueAnimator from just above
 * that rectangle down to its bottom edge. It attaches a clip-updating listener and a
 * PaperErasureAnimatorListener to the animator. The animator is then stored on the adapter, on the
 * view's tag and in the adapter's tracking collections.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.dorrador.bigbang.ocr.file.ui.activity.ClipAnimatorUpdateListener
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn
import kotlin.jvm.internal.Ref

internal class PhotoLayoutAnimator(
    val view: View,
    val photoViewContainer: PhotoViewWithDeleteBtn,
    val animatorKey: String,
    val position: Int,
    val flag: Boolean,
    val itemView: View,
    val adapter: PaperErasureAdapter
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
        // 检查布局是否已完成
        if (bottom > 0) {
            // 移除监听器
            view.removeOnLayoutChangeListener(this)

            // Without a PhotoView or a display rectangle nothing is animated, and because the
            // listener is already removed it does not retry.
            val rectF = photoViewContainer.photoView?.displayRect ?: return

            // The line starts one view height above the image top, so it enters from outside.
            // Example: a top of 100 and a view height of 40 give a range from 60 to the image
            // bottom.
            val start = rectF.top - view.height
            val end = rectF.bottom

            // The IntRef boxes are shared with the update listener, so values written on one frame
            // are visible on the next; last-top and last-bottom start at Int.MIN_VALUE.
            val lastTop = Ref.IntRef()
            lastTop.element = Int.MIN_VALUE
            val lastBottom = Ref.IntRef()
            lastBottom.element = Int.MIN_VALUE

            val startWidth = Ref.IntRef()
            val startHeight = Ref.IntRef()

            val marginLeft = photoViewContainer.paddingLeft

            adapter.scanAnimator = ValueAnimator.ofFloat(start, end)
            adapter.scanAnimator?.setInterpolator(LinearInterpolator())
            // setDurationScale is looked up by reflection and called with a scale of 3. If that
            // throws, the duration is set to 1200 ms instead; on the success path no explicit
            // duration is set.
            try {
                val declaredMethod =
                    ValueAnimator::class.java.getMethod(
                        "setDurationScale",
                        Float::class.java
                    )
                declaredMethod.invoke(adapter.scanAnimator, 3)
            } catch (exception: Exception) {
                adapter.scanAnimator?.duration = 1200
            }
            // A repeat count of 10 means the sweep runs 11 times in all.
            adapter.scanAnimator?.repeatCount = 10
            adapter.scanAnimator?.addUpdateListener(
                ClipAnimatorUpdateListener(
                    view,
                    startWidth,
                    start,
                    startHeight,
                    end,
                    lastTop,
                    lastBottom,
                    rectF,
                    marginLeft,
                    1
                )
            )
            adapter.scanAnimator?.addListener(
                PaperErasureAnimatorListener(
                    position,
                    adapter,
                    flag,
                    photoViewContainer,
                    view
                )
            )

            view.tag = adapter.scanAnimator
            adapter.scanAnimator?.start()
            // The !! assertions rely on scanAnimator having been assigned just above.
            adapter.runningAnimators?.add(adapter.scanAnimator!!)
            adapter.holderTags?.put(animatorKey, adapter.scanAnimator!!)
        }
    }
}
