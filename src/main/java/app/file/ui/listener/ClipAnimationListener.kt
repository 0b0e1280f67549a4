/*
 * Slides an image vertically from a ValueAnimator's float values and clips it to a window whose
 * edges go into caller-owned IntRef holders that persist between frames.
 */
package app.file.ui.listener

import android.animation.ValueAnimator
import android.graphics.Rect
import android.widget.ImageView
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

class ClipAnimationListener(
    @JvmField val imageView: ImageView,
    @JvmField val clipTop: Ref.IntRef,
    @JvmField val baseY: Int,
    @JvmField val clipBottom: Ref.IntRef,
    @JvmField val maxY: Int,
    @JvmField val lastClipTop: Ref.IntRef,
    @JvmField val lastClipBottom: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newY = animation.animatedValue as Float
        imageView.translationY = newY

        // With height 200, baseY 0, newY 50 and maxY 400, clipTop is 150 and clipBottom is
        // min(200, 350) = 200, so only the bottom 50 rows show.
        val movedUpDistance = newY - baseY
        clipTop.element = max(0f, imageView.height - movedUpDistance).toInt()
        clipBottom.element = min(imageView.height.toFloat(), maxY - newY).toInt()

        val finalClipBottom = clipBottom.element

        // Reassigns clipBounds only when an edge changed since the last applied rectangle.
        if (clipTop.element != lastClipTop.element || finalClipBottom != lastClipBottom.element) {
            val rect = Rect(0, clipTop.element, imageView.width, finalClipBottom)
            imageView.clipBounds = rect
            lastClipTop.element = rect.top
            lastClipBottom.element = rect.bottom
        }
    }
}
