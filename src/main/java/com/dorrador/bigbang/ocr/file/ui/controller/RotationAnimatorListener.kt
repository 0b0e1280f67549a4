/*
 * Drives a CropImageView's rotation from a float animator, setting it to startRotation plus 90
 * times the animated value, or minus when reverse is set; start 0, value 0.5 and reverse give -45.
 */
package com.dorrador.bigbang.ocr.file.ui.controller

import android.animation.ValueAnimator
import com.dorrador.bigbang.ocr.file.views.CropImageView

class RotationAnimatorListener(
        val reverse: kotlin.Boolean,
        val cropView: CropImageView,
        val startRotation: kotlin.Float) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        if (reverse) {
            cropView.rotation = startRotation - 90 * progress
        } else {
            cropView.rotation = startRotation + 90 * progress
        }
    }
}
