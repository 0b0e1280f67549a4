/*
 * Combines an outer ShadowLayer and an InnerShadowLayer built from the same state. Each bounds,
 * state and draw call is forwarded to both in list order, so the outer shadow is drawn first.
 */
package shadow

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import shape.DrawableState

class CompositeShadowLayer(drawableState: DrawableState) : ShadowLayer2 {
    val layers = listOf(
        ShadowLayer(drawableState),
        InnerShadowLayer(drawableState),
    )

    override fun setBounds(rect: Rect) {
        layers.forEach { it.setBounds(rect) }
    }

    override fun setDrawableState(drawableState: DrawableState) {
        layers.forEach { it.setDrawableState(drawableState) }
    }

    override fun draw(canvas: Canvas, outlinePath: Path) {
        layers.forEach { it.draw(canvas, outlinePath) }
    }
}
