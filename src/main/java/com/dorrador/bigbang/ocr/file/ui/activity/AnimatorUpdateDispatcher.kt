/*
 * Copies the animator's current Int value into a layout parameter on every frame. Type 0 sets it
 * as the top margin of the color-adjust slide panel, and every other type sets it as the content
 * layout height of CorrectionActivity. Assigning layoutParams again is what makes the view lay out
 * with the new value.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.LinearLayout

class AnimatorUpdateDispatcher(
    val source: Any?,
    val target: Any?,
    val type: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) { when (type) {
        0 -> { val callback = source as ColorAdjustCallback
        val intValue = animator.animatedValue as Int
        val params = target as LinearLayout.LayoutParams
        params.topMargin = intValue
        callback.activity.slidePanel.layoutParams = params }
        else -> {
            val activity = target as CorrectionActivity
            val params = source as ViewGroup.LayoutParams?
            if (params != null) {
                // The animator must produce Int values, or this cast fails. A null params skips
                // the update.
                params.height = animator.animatedValue as Int
                activity.contentLayout?.layoutParams = params
            }
        }
    } }
}
