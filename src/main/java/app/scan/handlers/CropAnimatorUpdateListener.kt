/*
 * Animates the crop view on each frame. It scales the view's layout size linearly from start to
 * end by the animator's fraction, then turns the view, storing the angle on the activity before
 * applying it.
 */
package app.scan.handlers

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import com.dorrador.bigbang.ocr.common.ui.views.SignatureCropImageView
import com.dorrador.bigbang.ocr.scan.ui.EasyCropActivity

class CropAnimatorUpdateListener(
    private val startWidth: Int,
    private val endWidth: Int,
    private val startHeight: Int,
    private val endHeight: Int,
    private val cropView: SignatureCropImageView,
    private val activity: EasyCropActivity,
    private val startRotation: Float,
    private val endRotation: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        val layoutParams = cropView.layoutParams as RelativeLayout.LayoutParams
        // With startWidth 400, endWidth 600 and value 0.5, the width becomes 500.
        layoutParams.width = (startWidth + (endWidth - startWidth) * value).toInt()
        layoutParams.height = (startHeight + (endHeight - startHeight) * value).toInt()
        cropView.layoutParams = layoutParams
        // endRotation is added as an offset, not reached as a target: start 90, offset 90 and
        // value 0.5 give 135.
        activity.rotationAngle = startRotation + endRotation * value
        cropView.rotation = activity.rotationAngle
    }
}
