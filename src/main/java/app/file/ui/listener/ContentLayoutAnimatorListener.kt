/*
 * Animates the height of the correction screen's content area: on each animation frame the current
 * animated value becomes the height of a shared LayoutParams object, which is then assigned back
 * to the contentLayout view.
 */
package app.file.ui.listener

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity

class ContentLayoutAnimatorListener(
    val layoutParams: ViewGroup.LayoutParams,
    val activity: CorrectionActivity
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast assumes an integer animator such as ValueAnimator.ofInt, because animatedValue
        // must be an Int here.
        layoutParams.height = animation.animatedValue as Int
        val contentLayout = activity.findViewById<LinearLayout>(R.id.contentLayout)
        // Reassigning the LayoutParams is what applies the new height. If contentLayout is
        // missing, the frame is skipped.
        contentLayout?.layoutParams = layoutParams
    }
}
