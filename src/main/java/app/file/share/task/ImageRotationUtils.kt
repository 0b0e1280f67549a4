package app.file.share.task

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import app.resource.ThemeManager

object ImageRotationUtils {
    @JvmStatic
    fun isRightAngle(angle: Float): Boolean {
        // After wrapping into [0, 360), any angle within 1 degree of 0, 90, 180, 270 or 360
        // counts; -90.5 wraps to 269.5 and passes.
        val normalizedAngle = wrapDegrees(angle).toDouble()
        return (normalizedAngle >= 0.0 && normalizedAngle <= 1.0)
                || (normalizedAngle >= 89.0 && normalizedAngle <= 91.0)
                || (normalizedAngle >= 179.0 && normalizedAngle <= 181.0)
                || (normalizedAngle >= 269.0 && normalizedAngle <= 271.0)
                || (normalizedAngle >= 359.0 && normalizedAngle <= 360.0)
    }

    @JvmStatic
    fun normalizeAngle(angle: Int): Int {
        // Adding 360 lifts Kotlin's negative remainder: -90 gives 270, and 450 gives 90.
        return (angle % 360 + 360) % 360
    }

    @JvmStatic
    fun wrapDegrees(angle: Float): Float {
        return (angle % 360f + 360f) % 360f
    }

    /**
     * Drawable转换成bitmap
     */
    @JvmStatic
    fun drawableToBitmap(context: Context, drawableId: Int): Bitmap {
        val drawable = ThemeManager.getInstance().getDrawable(drawableId)

        // Other drawables are drawn at their intrinsic size; createBitmap throws when that size is
        // not positive.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // Create a Bitmap with drawable's intrinsic size
        val bitmap: Bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        // Create a Canvas with the bitmap to draw on
        val canvas = Canvas(bitmap)

        // Set the bounds of the drawable to match the canvas size
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())

        // Draw the drawable onto the canvas
        drawable.draw(canvas)

        return bitmap
    }
}
