/*
 * Applies each animation frame's value to a colour item's scale, so a float ValueAnimator animates
 * that item's size.
 */
package app.file.ui.popup

import android.animation.ValueAnimator
import com.dorrador.bigbang.ocr.file.ui.view.StickerColorView

class StickerColorAnimListener(
    private val target: StickerColorView.SignColorAdapter.ColorViewHolder
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires the animator to produce Float values.
        val scale = animation.animatedValue as Float
        target.setScale(scale)
    }
}
