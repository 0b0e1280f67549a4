package veldato

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px

/**
 * 包含VectorTextView属性的数据类
 */
data class VeldaToViewParams(
    @DrawableRes
    val drawableStartRes: Int? = null,
    @DrawableRes
    val drawableEndRes: Int? = null,
    @DrawableRes
    val drawableBottomRes: Int? = null,
    @DrawableRes
    val drawableTopRes: Int? = null,

    val drawableStart: Drawable? = null,
    val drawableEnd: Drawable? = null,
    val drawableBottom: Drawable? = null,
    val drawableTop: Drawable? = null,

    var isRtlLayout: Boolean = false,

    val contentDescription: CharSequence = "",

    @Px
    val compoundDrawablePadding: Int? = null,

    val iconWidth: Int? = null,

    val iconHeight: Int? = null,

    @DimenRes
    val compoundDrawablePaddingRes: Int? = null,
    @ColorInt val tintColor: Int?,

    @DimenRes
    val widthRes: Int? = null,

    @DimenRes
    val heightRes: Int? = null,

    @DimenRes
    val squareSizeRes: Int? = null,
)
