/*
 * Runs one step of the crop view's quarter-turn animation on each animator frame. It sets the
 * view's layout width and height by straight-line interpolation between the given start and end
 * sizes. It also turns the view from startRotation toward startRotation minus 90 degrees. The
 * activity's rotation field is written first and the view copies it, so both hold the same angle.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import com.dorrador.bigbang.ocr.common.ui.views.SignatureCropImageView

class CropAnimationUpdater : ValueAnimator.AnimatorUpdateListener {
    val startWidth: Int
    val endWidth: Int
    val startHeight: Int
    val endHeight: Int
    val cropView: SignatureCropImageView
    val activity: EasyCropActivity
    val startRotation: Float

    constructor(startWidth: Int, endWidth: Int, startHeight: Int, endHeight: Int, cropView: SignatureCropImageView, activity: EasyCropActivity, startRotation: Float) {
        this.startWidth = startWidth
        this.endWidth = endWidth
        this.startHeight = startHeight
        this.endHeight = endHeight
        this.cropView = cropView
        this.activity = activity
        this.startRotation = startRotation
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        val targetWidth = startWidth + (endWidth - startWidth) * animatedValue
        val targetHeight = startHeight + (endHeight - startHeight) * animatedValue

        val layoutParams = cropView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = targetWidth.toInt()
        layoutParams.height = targetHeight.toInt()
        cropView.layoutParams = layoutParams
        // At animatedValue 0.5 with startRotation 0 the angle is -45, and at 1 it is -90, which is
        // one quarter turn to the left.
        activity.rotation = startRotation + -90 * animatedValue
        cropView.rotation = activity.rotation
    }
}
