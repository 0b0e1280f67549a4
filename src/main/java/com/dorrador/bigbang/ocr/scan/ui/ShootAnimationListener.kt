package com.dorrador.bigbang.ocr.scan.ui

import android.view.View
import android.view.animation.Animation
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2

/**
 * target's type depends on kind: 0 a LayoutListener wrapping a FocusViewHider, 1 a
 * ScannerUiRunnable, otherwise an InterviewShootActivity.
 */
class ShootAnimationListener(private val target: Any, private val kind: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        when (kind) {
            0 -> {
                // Shows the focus view as the animation starts.
                val focusViewHider = (target as LayoutListener).target as FocusViewHider
                focusViewHider.activity.mFocusView!!.visibility = View.VISIBLE
            }
            1 -> {}
            else -> {}
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when (kind) {
            0 -> {}
            1 -> {
                val scannerUiRunnable = target as ScannerUiRunnable
                scannerUiRunnable.activity.mFocusView!!.visibility = View.GONE
            }
            else -> {
                val act = target as InterviewShootActivity
                // The animation can end after the activity is finishing or destroyed; the view is
                // left alone then.
                if (act.isFinishing || act.isDestroyed) return
                ViewUtils2.setViewVisibility(View.GONE, act.ivPreview)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
