/*
 * Ends a capture animation on the interview shoot screen: when the animation finishes it clears
 * isCapturing, hides the overlay view and repaints ivPreview white. Start and repeat do nothing.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.view.View
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.scan.R

class InterviewAnimationListener(private val activity: InterviewShootActivity, private val overlay: View) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        val act = activity
        act.isCapturing = false
        ViewUtils2.setViewVisibility(View.GONE, overlay)
        act.ivPreview.setImageDrawable(ContextCompat.getDrawable(act, R.color.white))
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
