package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.ValueAnimator
import android.view.ViewGroup

/**
 * Each frame writes the animated height into the content layout's params and re-applies them
 * (kind 1, CorrectionActivity.animateContentHeight).
 */
class HeightUpdateListener(
    val layoutParams: ViewGroup.LayoutParams?,
    val activity: CorrectionActivity,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        layoutParams?.height = animation.animatedValue as Int
        activity.contentLayout?.layoutParams = layoutParams
    }
}
