/*
 * Draws an outer shadow and highlight around a shape by pre-rendering two blurred bitmaps and
 * painting them offset on opposite sides of the outline. setBounds builds both bitmaps from the
 * current drawableState. setDrawableState only swaps the state, so the bitmaps change on the next
 * setBounds, while draw reads the new state's positions at once. draw clips out the outline path,
 * so neither bitmap paints over the shape itself.
 */
package shadow

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import blur.stackBlur
import shape.DrawableState
import shape.ShadowParams
import kotlin.math.min
import kotlin.math.roundToInt

class ShadowLayer(drawableState: DrawableState) : ShadowLayer2 {
    var drawableState: DrawableState = drawableState

    val fillDrawable = GradientDrawable()
    val edgeDrawable = GradientDrawable()

    var lightBitmap: Bitmap? = null
    var shadowBitmap: Bitmap? = null

    override fun setBounds(rect: Rect) {
        // Both gradient stops are the same colour, so edgeDrawable paints one flat colour despite
        // its linear gradient type.
        val gradientColor = intArrayOf(
            drawableState.gradientColor,
            drawableState.gradientColor,
        )

        fillDrawable.apply {
            setColor(drawableState.fillColor)
            applyShapeAndCorners(rect, drawableState.shadowParams)
        }
        edgeDrawable.apply {
            colors = gradientColor
            applyShapeAndCorners(rect, drawableState.shadowParams)
        }

        // Non-positive sizes fall back to 10 pixels because Bitmap.createBitmap rejects a zero
        // width or height. The corner clamp still uses the original rect.
        val width = if (rect.width() > 0) rect.width() else 10 // 宽高为0时使用默认值10
        val height = if (rect.height() > 0) rect.height() else 10

        fillDrawable.setSize(width, height)
        fillDrawable.setBounds(0, 0, width, height)

        edgeDrawable.setSize(width, height)
        edgeDrawable.setBounds(0, 0, width, height)
        edgeDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT

        lightBitmap = createShadowBitmap(fillDrawable, width, height)
        shadowBitmap = createShadowBitmap(edgeDrawable, width, height)
    }

    override fun setDrawableState(drawableState: DrawableState) {
        this.drawableState = drawableState
    }

    override fun draw(canvas: Canvas, outlinePath: Path) {
        val restoreCount = canvas.save()
        canvas.clipOutPath(outlinePath)
        try {
            val lightSourceDirection = drawableState.lightSourceDirection
            // The same shadowOffset moves the fill bitmap toward one side and the edge bitmap
            // toward the other, and -spread undoes the margin added in createShadowBitmap.
            // Example: spread 4 and offset 6 give shadowOffset 10. Direction 0 draws the fill at
            // left-14, top-14 and the edge at left+6, top+6. Direction 1 flips only y, direction 2
            // flips only x, and any other value flips both.
            val shadowOffset =
                drawableState.spread + drawableState.offset
            // Positions come from drawableState.bounds, not the rect last passed to setBounds.
            val bitmapLeft = drawableState.bounds.left

            val bitmapTop = drawableState.bounds.top

            val spread = drawableState.spread
            lightBitmap?.let {
                canvas.drawBitmap(
                    it,
                    bitmapLeft + when (lightSourceDirection) {
                        0, 1 -> -spread - shadowOffset
                        else -> -spread + shadowOffset
                    },
                    bitmapTop + when (lightSourceDirection) {
                        0, 2 -> -spread - shadowOffset
                        else -> -spread + shadowOffset
                    },
                    null,
                )
            }

            shadowBitmap?.let {
                canvas.drawBitmap(
                    it,
                    bitmapLeft + when (lightSourceDirection) {
                        0, 1 -> -spread + shadowOffset
                        else -> -spread - shadowOffset
                    },
                    bitmapTop + when (lightSourceDirection) {
                        0, 2 -> -spread + shadowOffset
                        else -> -spread - shadowOffset
                    },
                    null,
                )
            }
        } finally {
            canvas.restoreToCount(restoreCount)
        }
    }

    fun createShadowBitmap(
        shadowDrawable: GradientDrawable,
        width: Int,
        height: Int,
    ): Bitmap {
        // The bitmap is enlarged by spread on every side and the drawable is translated by spread,
        // which leaves room for the blur to reach outward. For example, a 100 by 40 shape with
        // spread 8 gives a 116 by 56 bitmap.
        val margin = (drawableState.spread * 2)
        val bitmap = Bitmap.createBitmap(
            (width + margin).roundToInt(),
            (height + margin).roundToInt(),
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        val restoreCount = canvas.save()
        canvas.translate(drawableState.spread, drawableState.spread)
        try {
            shadowDrawable.draw(canvas)
        } finally {
            canvas.restoreToCount(restoreCount)
        }
        // With skipBlur the sharp bitmap is returned as is; otherwise the result of stackBlur with
        // blurRadius is returned.
        return if (drawableState.skipBlur) bitmap else stackBlur(drawableState.blurRadius, bitmap)
    }

    // 形状：0 为带圆角的矩形，1 为椭圆
    fun GradientDrawable.applyShapeAndCorners(rect: Rect, params: ShadowParams) {
        // Corner radii are capped at half the shorter side. A 100 by 40 rect gives a cap of 20, so
        // a requested 30 becomes 20. Shape values other than 0 and 1 leave the drawable's shape
        // unchanged.
        when (params.shape) {
            0 -> {
                shape = GradientDrawable.RECTANGLE
                val maxRadius = min(rect.width() / 2f, rect.height() / 2f)
                val topLeftRadius = min(maxRadius, params.cornerTopLeft)
                val topRightRadius = min(maxRadius, params.cornerTopRight)
                val bottomRightRadius = min(maxRadius, params.cornerBottomRight)
                val bottomLeftRadius = min(maxRadius, params.cornerBottomLeft)
                cornerRadii = floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius,
                )
            }

            1 -> shape = GradientDrawable.OVAL
        }
    }
}
