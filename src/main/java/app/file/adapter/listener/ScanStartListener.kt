/*
 * Starts a scanning sweep once the overlay view has been laid out with a positive bottom. The
 * overlay moves down over the photo's display rect and is clipped so only the part over the image
 * shows; it runs eleven times in all. The animator is kept in the adapter, the view's tag, the
 * animators list and animatorMap under the image id. On start the selection listener is notified
 * and the mask is cleared; on end the selection is cleared and the overlay is hidden.
 */
package app.file.adapter.listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.LinearInterpolator
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn

/**
 * 启动扫描动画的监听器
 */
class ScanStartListener(private val view : View, private val photoViewWithDeleteBtn : PhotoViewWithDeleteBtn, private val imageId : String, private val index : Int,
                        private val toRequest : Boolean, private val ivScanning : View, private val adapter: PaperErasureAdapter) : View.OnLayoutChangeListener{
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
                                oldBottom: Int) {
        // A bottom of 0 means the view has no size yet, so the listener stays registered. Once a
        // real layout arrives it removes itself, so the animation starts only once.
        if (bottom > 0) {
            view.removeOnLayoutChangeListener(this)
            val rectF = photoViewWithDeleteBtn.photoView?.getDisplayRect()
            if (rectF == null) {
                LogUtils.log(true, "PaperErasureAdapter", "<startScanning> photoview displayRect is null")
                return
            }
            LogUtils.log(true, "PaperErasureAdapter",
                "<startScanning> start animation, imageId = " + imageId + ", index = " + index + ", toRequest = " + toRequest +
                    ", ivScanning = " + ivScanning + ", photoViewWithDeleteBtn = " + photoViewWithDeleteBtn)
            // Example: a display rect with top 100 and bottom 900 and a view height of 200 gives a
            // sweep from -100 to 900, starting one view height above the rect top.
            val fromYDelta = rectF.top - view.height
            val toYDelta = rectF.bottom
            LogUtils.log(true, "PaperErasureAdapter", "<startScanning> fromYDelta=$fromYDelta, toYDelta=$toYDelta")
            var lastClipTop = Int.MIN_VALUE
            var lastClipBottom = Int.MIN_VALUE
            var clipTop = 0
            var clipBottom = 0
            val paddingLeft = photoViewWithDeleteBtn.paddingLeft
            adapter.scanAnimator = ValueAnimator.ofFloat(fromYDelta, toYDelta).apply {
                interpolator = LinearInterpolator()
                // 通过反射调整动画时长缩放，失败时直接设定时长
                try {
                    ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(this, 3)
                } catch (e: Exception) {
                    duration = 1200L
                }
                repeatCount = 10
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    view.translationY = value
                    // clipTop shrinks from the full height to 0 over the first view height of
                    // travel. clipBottom stays at the full height until the distance left to
                    // toYDelta drops below it. With the example, a value of 0 gives clipTop 100
                    // and clipBottom 200.
                    clipTop = Math.max(0F, view.height - (value - fromYDelta)).toInt()
                    clipBottom = Math.min(view.height.toFloat(), toYDelta - value).toInt()
                    // Clip bounds are replaced only when the integer edges change, so no new Rect
                    // is built on frames where they stay the same.
                    if (clipTop != lastClipTop || clipBottom != lastClipBottom) {
                        // The horizontal edges follow the display rect, shifted by the container's
                        // left padding.
                        val clipRect = Rect(rectF.left.toInt() + paddingLeft, clipTop, rectF.right.toInt() + paddingLeft, clipBottom)
                        view.clipBounds = clipRect
                        lastClipTop = clipRect.top
                        lastClipBottom = clipRect.bottom
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // An index of -1 reports a selection-wide change; any other index reports
                        // that single item.
                        if (index == -1) {
                            adapter.selectionListener?.onSelectionChanged(toRequest)
                        } else {
                            adapter.selectionListener?.onItemSelected(index, toRequest)
                        }
                        adapter.setMaskState(photoViewWithDeleteBtn, false, R.color.transparent)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        adapter.selectionListener?.onSelectionCleared()
                        view.visibility = View.GONE
                        adapter.setAnimatorDurationScale(adapter.scanAnimator)
                    }
                })
            }
            view.tag = adapter.scanAnimator
            adapter.scanAnimator?.start()
            adapter.animators?.add(adapter.scanAnimator!!)
            adapter.animatorMap?.put(imageId, adapter.scanAnimator)
        }
    }
}
