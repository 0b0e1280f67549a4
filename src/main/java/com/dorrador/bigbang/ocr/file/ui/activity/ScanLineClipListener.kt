/*
 * Drives one frame of the scan-line animation. It moves the ImageView to the animated Y offset,
 * then clips it to a band of rows. The band hides the part that lies above the start line and the
 * part that lies past the end line. Clip edges are written into IntRef holders shared with the
 * creator. The view's clipBounds is replaced only when either edge changes.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.ValueAnimator
import android.graphics.Rect
import android.widget.ImageView
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

class ScanLineClipListener(
    private val view: ImageView,
    private val clipTop: Ref.IntRef,
    private val startY: Int,
    private val clipBottom: Ref.IntRef,
    private val endY: Int,
    private val lastClipTop: Ref.IntRef,
    private val lastClipBottom: Ref.IntRef,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        view.translationY = animatedValue
        // The top clip shrinks as the view moves past startY. With startY 600, height 200 and
        // value 700, the result is 200 − 100 = 100. The clip is clamped to 0 once the view has
        // moved a full height.
        clipTop.element = max(0f, view.height - (animatedValue - startY)).toInt()
        // Rows beyond endY are cut off. With endY 1000 and value 900, clipBottom is min(200, 100)
        // = 100.
        clipBottom.element = min(view.height.toFloat(), (endY - animatedValue)).toInt()
        // Comparing against the last applied edges skips rebuilding the Rect and resetting
        // clipBounds on frames where truncation left both edges unchanged.
        if (clipTop.element != lastClipTop.element || clipBottom.element != lastClipBottom.element) {
            val rect = Rect(0, clipTop.element, view.width, clipBottom.element)
            view.clipBounds = rect
            lastClipTop.element = rect.top
            lastClipBottom.element = rect.bottom
        }
    }
}
