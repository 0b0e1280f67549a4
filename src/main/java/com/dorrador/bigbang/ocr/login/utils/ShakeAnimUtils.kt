package com.dorrador.bigbang.ocr.login.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

/**
 * Shakes a view sideways to draw attention to it (the privacy-policy row when the box is not
 * ticked): 25 px, three swings per 500 ms run, played twice, as the login screens' shakeAnimation.
 * The callbacks run when the shake starts, ends and repeats.
 */
object ShakeAnimUtils {
    @JvmStatic
    fun shake(view: View, onStart: Runnable, onEnd: Runnable, onRepeat: Runnable) {
        val animation = TranslateAnimation(0f, 25f, 0f, 0f)
        animation.interpolator = CycleInterpolator(3f)
        animation.repeatCount = 1
        animation.duration = 500
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                onStart.run()
            }

            override fun onAnimationEnd(animation: Animation?) {
                onEnd.run()
            }

            override fun onAnimationRepeat(animation: Animation?) {
                onRepeat.run()
            }
        })
        view.startAnimation(animation)
    }
}
