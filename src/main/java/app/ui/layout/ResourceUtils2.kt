package app.ui.layout

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat

/**
 * LIBRARY_GROUP limits use to the same library group; lint flags other callers.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ResourceUtils2 {
    /** Returns the size of the given dimension in pixels. */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun <T : View> T.dimenPx(@DimenRes resource: Int): Int = context.resources.getDimensionPixelSize(resource)

    /**
     * Check if a color int is dark.
     *
     * @param threshold Minimum value of 1 - luma for the color to count as dark.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun isColorDark(
        color: Int,
        threshold: Double
    ): Boolean = if (color == Color.TRANSPARENT) false else 1 - (0.299 * Color.red(color)
            + 0.587 * Color.green(color)
            + 0.114 * Color.blue(color)) / 255 >= threshold

    /**
     * Resolve a color at runtime.
     * If a [colorAttr] is given, its color value is read from the theme of [context];
     * if that value is zero and a [fallback] is given, [fallback] is invoked to retrieve the final value.
     * Otherwise the color value of [colorRes] is loaded directly.
     *
     * @param colorRes Optional color resource ID to be converted to a color value.
     * @param colorAttr Optional theme attribute, to get the color of, for the current theme.
     * @param fallback Optional callback to get the default color value.
     */
    @ColorInt
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun resolveColor(
        context: Context,
        @ColorRes colorRes: Int? = null,
        @AttrRes colorAttr: Int? = null,
        fallback: (() -> Int)? = null
    ): Int = colorAttr?.let { attr ->
        val attrs = context.theme.obtainStyledAttributes(intArrayOf(attr))
        // Callers must pass colorAttr or colorRes; with neither, resource id 0 is loaded.
        try {
            // A missing attribute also yields 0, the same as a transparent color.
            val color = attrs.getColor(0, 0)
            // The fallback applies only on the attribute path; colorRes is ignored whenever
            // colorAttr is given.
            if (color == 0 && fallback != null) fallback.invoke()
            else color
        } finally {
            // Runs on every path, including when the fallback throws.
            attrs.recycle()
        }
    } ?: ContextCompat.getColor(context, colorRes ?: 0)
}
