/*
 * When an Animation ends, shows firstView and secondView and sets toggledView to GONE if
 * hideToggled is true, otherwise to VISIBLE. Start and repeat do nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import android.view.View
import android.view.animation.Animation

class ViewVisibilityAnimationListener constructor(val firstView: View, val secondView: View, val toggledView: View, val hideToggled: Boolean) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        firstView.visibility = View.VISIBLE
        secondView.visibility = View.VISIBLE
        if (hideToggled) {
            toggledView.visibility = View.GONE
        } else {
            toggledView.visibility = View.VISIBLE
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
