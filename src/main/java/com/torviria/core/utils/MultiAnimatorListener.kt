/*
 * Supplies an animator listener that stores a kind, but every kind defers to the adapter's default
 * callbacks, and kind 0 skips even the start one.
 */
package com.torviria.core.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MultiAnimatorListener(val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
            }
            else -> {
                super.onAnimationStart(animation)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            1 -> {
                super.onAnimationEnd(animation)
            }
            else -> {
                super.onAnimationEnd(animation)
            }
        }
    }
}
