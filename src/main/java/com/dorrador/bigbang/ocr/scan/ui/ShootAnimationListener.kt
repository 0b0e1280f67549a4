package com.dorrador.bigbang.ocr.scan.ui

import android.view.View
import android.view.animation.Animation

/**
 * target's type depends on kind: 0 a ScannerDialogRunnable wrapping a FocusViewHider, 1 a
 * ScannerUiRunnable. (Other kinds were the interview shoot screen's preview, which the app does not
 * hold; they do nothing.)
 */
class ShootAnimationListener(private val target: Any, private val kind: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        when (kind) {
            0 -> {
                // Shows the focus view as the animation starts.
                val focusViewHider = (target as ScannerDialogRunnable).target as FocusViewHider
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
            else -> {}
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
