/*
 * Builds drawables and color state lists. tintDrawable recolors a resource, createRippleDrawable
 * makes an oval ripple from one color, and createColorStateList picks disabled, normal and
 * selected colors from theme attributes and luma.
 */
package app.ui.click

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.CheckResult
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.util3.CommonUtils2

/** Drawable and color helpers. */
object DrawableHelper {
    /**
     * Tint the drawable with the given color, using an [PorterDuff.Mode.SRC_IN] color filter
     * and the color's alpha.
     */
    @CheckResult
    fun tintDrawable(
        context: Context,
        @DrawableRes drawableId: Int,
        @ColorInt tintSource: Int
    ): Drawable {
        // The !! throws if the resource id resolves to nothing, and mutate keeps the tint from
        // spreading to other users of the same drawable state.
        val drawable = ContextCompat.getDrawable(context, drawableId)!!.mutate()
        drawable.setColorFilter(
            tintSource, PorterDuff.Mode.SRC_IN
        )
        // The alpha comes from the tint itself, so 0x80FFFFFF gives alpha 128.
        drawable.alpha = Color.alpha(tintSource)
        return drawable
    }

    @CheckResult
    fun createRippleDrawable(@ColorInt color: Int): Drawable {
        // Both gradient colors are equal, so the oval is a solid fill that serves as both mask and
        // selected content.
        val maskDrawable: Drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            colors = intArrayOf(color, color)
        }

        val colorStates = ColorStateList.valueOf(color)
        // The content shows the oval only while the view is selected.
        val rippleContent = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), maskDrawable)
        }

        return RippleDrawable(colorStates, rippleContent, maskDrawable)
    }

    @CheckResult
    fun createColorStateList(
        context: Context,
        @ColorInt selectedColor: Int,
        isUsed23: Boolean
    ): ColorStateList {
        val states: Array<IntArray> = arrayOf(
            // The order of these states matters. The color for the first state found will be used.
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_enabled, +android.R.attr.state_selected)
        )

        val normalColor = CommonUtils2.resolveColor(
            context,
            android.R.attr.textColorPrimaryDisableOnly
        )
        val textColorPrimary = CommonUtils2.resolveColor(
            context,
            android.R.attr.textColorPrimary
        )

        // Luma is in 0..1. Pure blue gives 0.114 and yellow (255,255,0) gives 0.886.
        val luma =
            (0.299 * Color.red(selectedColor) + 0.587 * Color.green(selectedColor) + 0.114 * Color.blue(
                selectedColor
            )) / 255
        var readableSelected = selectedColor
        // Replace the selected color by white on dark colors and black otherwise.
        if (isUsed23) {
            // Blue has 1 - 0.114 = 0.886, which is at least 0.5, so it becomes white. Yellow has
            // 0.114, so it becomes black, and a color of 0 is always black.
            readableSelected =
                if (1 - luma >= 0.5 && selectedColor != 0) Color.WHITE else Color.BLACK
        }

        // These colors map by index to the states: disabled, enabled and unselected, then enabled
        // and selected.
        val colors = intArrayOf(
            normalColor,
            textColorPrimary,
            readableSelected
        )

        return ColorStateList(states, colors)
    }
}
