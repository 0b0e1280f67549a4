/*
 * Drives a vertical slide of a view from a float ValueAnimator. Each frame moves the view by the
 * animated value and clips it to the part between startY and endY, so the view is revealed or
 * hidden through a fixed window. The IntRef fields are shared with whoever builds the listener.
 * That lets the computed clip edges and the last applied edges persist across frames and be read
 * from outside.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import kotlin.jvm.internal.Ref.IntRef

class ClipAnimatorUpdateListener(
        val view: View,
        val clipTop: IntRef,
        val startY: Float,
        val clipBottom: IntRef,
        val endY: Float,
        val lastClipTop: IntRef,
        val lastClipBottom: IntRef,
        val bounds: RectF,
        val offsetX: Int,
        val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // The animator must produce Float values; any other type fails this cast.
                val floatValue = animator.animatedValue as Float
                view.translationY = floatValue
                // Example: height 1000, startY 0 and value 300 give top 700; with endY 1200,
                // bottom is min(1000, 900) = 900.
                clipTop.element = Math.max(0.0f, view.height - (floatValue - startY)).toInt()
                clipBottom.element = Math.min(view.height.toFloat(), endY - floatValue).toInt()
                val i = clipBottom.element
                // Only update the clip bounds when the visible range changed
                if (clipTop.element != lastClipTop.element || i != lastClipBottom.element) {
                    val rect = Rect(bounds.left.toInt() + offsetX, clipTop.element, bounds.right.toInt() + offsetX, clipBottom.element)
                    view.clipBounds = rect
                    // Remembered so the next frame can skip setting an unchanged clip.
                    lastClipTop.element = rect.top
                    lastClipBottom.element = rect.bottom
                }
            }
            else -> {
                val floatValue = animator.animatedValue as Float
                view.translationY = floatValue
                clipTop.element = Math.max(0.0f, view.height - (floatValue - startY)).toInt()
                clipBottom.element = Math.min(view.height.toFloat(), endY - floatValue).toInt()
                val i = clipBottom.element
                if (clipTop.element != lastClipTop.element || i != lastClipBottom.element) {
                    val rect = Rect(bounds.left.toInt() + offsetX, clipTop.element, bounds.right.toInt() + offsetX, clipBottom.element)
                    view.clipBounds = rect
                    lastClipTop.element = rect.top
                    lastClipBottom.element = rect.bottom
                }
            }
        }
    }
}
