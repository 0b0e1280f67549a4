package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs the action once the animation ends.
 */
class AnimationEndListener(val action: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        action()
    }
}
