/*
 * Runs side effects around one page animation. At the start, it asks the crop listener's activity
 * to schedule a load for this position with the visible flag and clears the photo view's mask. At
 * the end, it hides the given view and reapplies the speed to the adapter's scan animator.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn

class PaperErasureAnimatorListener(
    private val position: Int, private val adapter: PaperErasureAdapter,
    private val visible: Boolean, private val photoView: PhotoViewWithDeleteBtn,
    private val view: View
) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        val en = visible
        val listener = adapter.cropListener
        // Both branches pass the position through unchanged; -1 reaches scheduleLoad as -1.
        if (position == -1) {
            listener?.activity?.scheduleLoad(
                -1,
                en
            )
        } else {
            listener?.activity?.scheduleLoad(
                position,
                en
            )
        }
        // The mask is cleared with a transparent color as soon as the animation begins, not when
        // it ends.
        PaperErasureAdapter.setMaskState(photoView, false, R.color.transparent)
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // GONE rather than INVISIBLE, so the view also gives up its layout space once the
        // animation finishes.
        view.visibility = View.GONE
        PaperErasureAdapter.applyAnimationSpeed(adapter.scanAnimator)
    }
}
