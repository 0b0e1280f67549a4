/*
 * Forwards Animation callbacks to three loosely typed targets whose meaning depends on mode,
 * casting them at each callback. In mode 0 only the end callback acts.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import android.view.View
import android.view.animation.Animation

/**
 * In mode 0 the three targets are views hidden when the animation ends;
 * otherwise they are optional runnables for start, end and repeat.
 */
class TargetAnimationListener constructor(val startTarget: Any?, val endTarget: Any?, val mode: Int, val repeatTarget: Any?) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        when (mode) {
            0 -> return
            else -> {
                // A null target is skipped; a non-null value that is not a Runnable fails the
                // cast.
                val runnable = startTarget as Runnable?
                if (runnable != null) {
                    runnable.run()
                    return
                }
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            // All three targets are cast without null checks, so in mode 0 each must be a non-null
            // View.
            0 -> {
                (startTarget as View).visibility = View.GONE
                (endTarget as View).visibility = View.GONE
                (repeatTarget as View).visibility = View.GONE
                return
            }
            else -> {
                val runnable = endTarget as Runnable?
                if (runnable != null) {
                    runnable.run()
                    return
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
        when (mode) {
            0 -> return
            else -> {
                val runnable = repeatTarget as Runnable?
                if (runnable != null) {
                    runnable.run()
                    return
                }
            }
        }
    }

}
