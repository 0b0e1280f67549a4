/*
 * Runs one action when an Animation ends and ignores start and repeat. Every mode value takes the
 * same path: action is called once and the method returns.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import android.view.animation.Animation

class LambdaAnimationListener constructor(val mode: Int, val action: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            0 -> {
                action.invoke()
                return
            }
            1 -> {
                action.invoke()
                return
            }
            else -> {
                action.invoke()
                return
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

}
