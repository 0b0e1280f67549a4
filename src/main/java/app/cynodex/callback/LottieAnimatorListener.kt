/*
 * Hides the Lottie view in TopicDetailActivity once its animation ends, and does nothing on start
 * or cancel.
 */
package app.cynodex.callback

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

/**
 * lottie动画相关监听器
 */
class LottieAnimatorListener(@JvmField val activity: TopicDetailActivity) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator?) {
        val animationView = activity.findViewById<View>(R.id.animation_view)
        animationView?.visibility = View.GONE
    }

    /**
     * On the first repeat the view is hidden and the animation is cancelled, so a looping
     * animation plays only one cycle.
     */
    override fun onAnimationRepeat(animation: Animator?) {
        activity.findViewById<View>(R.id.animation_view)?.visibility = View.GONE
        activity.findViewById<LottieAnimationView>(R.id.animation_view)?.cancelAnimation()
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }
}
