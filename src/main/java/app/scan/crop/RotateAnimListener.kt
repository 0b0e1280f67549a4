/*
 * Rotates a CropImageView by up to 90 degrees from a starting angle as a ValueAnimator advances.
 */
package app.scan.crop

import android.animation.ValueAnimator
import com.dorrador.bigbang.ocr.file.views.CropImageView

/**
 * 按动画进度把图片旋转 90 度。
 */
class RotateAnimListener(
    private val isZoomOut: Boolean,
    private val mPhotoView: CropImageView,
    private val initRotate: Float
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Requires Float animated values. With initRotate 0 and value 0.5, rotation becomes -45 when
     * isZoomOut is true, else 45.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.getAnimatedValue() as Float
        if (isZoomOut) {
            mPhotoView.rotation = initRotate - 90 * value
        } else {
            mPhotoView.rotation = initRotate + 90 * value
        }
    }

}
