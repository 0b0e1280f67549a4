/*
 * Adds View and ImageView helpers: two click listeners that drop repeated taps, and setters that
 * recolor, restroke or round a GradientDrawable background or tint an image by a Boolean. Both
 * click helpers share ViewClickDelay's hash and lastClickTime, so a tap on one view affects the
 * next tap on any other view using them.
 */
package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import callback.UnaryCallback

/**
 * 防抖控件
 * 控件点击事件扩展
 * @param clickAction 方法体
 */
fun View.onClick(clickAction: (view: View) -> Unit) {
    // A click runs clickAction when it comes from a different view than the last one recorded, or
    // when more than SPACE_TIME ms have passed since the last click.
    setOnClickListener {
        when {
            //判断触摸点击事件的上一次的点击位置(hashCode)和这一次的点击位置(hashCode)是否相同，
            //或者当前时间与上一次点击的时间是否大于两次点击之间的时间间隔
            //其中一个个条件满足就执行clickAction的方法体
            this.hashCode() != ViewClickDelay.hash ||
                    System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME -> {
                ViewClickDelay.hash = this.hashCode()
                clickAction(it)
            }
        }
        // This is set on every click, even a dropped one, so steady fast tapping on one view keeps
        // being dropped until a pause longer than SPACE_TIME.
        ViewClickDelay.lastClickTime = System.currentTimeMillis()
    }
}

// 点击防抖
fun View.onClick(clickAction: UnaryCallback) {
    setOnClickListener { v ->
        if (this.hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = this.hashCode()
            clickAction.invoke(v)
        } else if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
            clickAction.invoke(v)
        }
        ViewClickDelay.lastClickTime = System.currentTimeMillis()
    }
}

fun View.setGradientBgColor(
        value: Boolean,
        @ColorRes positiveResId: Int,
        @ColorRes negativeColorResId: Int
) {
    // A null or non-gradient background turns this and the other background setters into no-ops.
    val gradientDrawable = background as? GradientDrawable
    if (value) {
        gradientDrawable?.setColor(ResourceUtils.getColor(positiveResId))
    } else {
        gradientDrawable?.setColor(ResourceUtils.getColor(negativeColorResId))
    }
}

//设置圆角
fun View.setGradientBgRadius(value: Float) {
    val gradientDrawable = background as? GradientDrawable
    gradientDrawable?.cornerRadius = value
}

fun View.setGradientBgStrokeColor(
        value: Boolean,
        @ColorRes positiveResId: Int,
        @ColorRes negativeColorResId: Int,
        width: Int
) {
    val gradientDrawable = background as? GradientDrawable
    if (!value) {
        gradientDrawable?.setStroke(width, ResourceUtils.getColor(negativeColorResId))
    } else {
        gradientDrawable?.setStroke(width, ResourceUtils.getColor(positiveResId))
    }
}

fun ImageView.setTintColor(
        value: Boolean,
        @ColorRes positiveResId: Int,
        @ColorRes negativeColorResId: Int
) {
    val color: Int = if (value) {
        ResourceUtils.getColor(positiveResId)
    } else {
        ResourceUtils.getColor(negativeColorResId)
    }
    // A null drawable leaves the image as it is.
    var drawable: Drawable? = drawable
    drawable?.setTint(color)
    this.setImageDrawable(drawable)
}

fun View.setGradientBgRadius(topRadius: Float, bottomRadius: Float) {
    val gradientDrawable = background as? GradientDrawable
    // The eight values are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
    // both top corners get topRadius.
    gradientDrawable?.cornerRadii = floatArrayOf(topRadius, topRadius, topRadius, topRadius, bottomRadius,
            bottomRadius, bottomRadius, bottomRadius)
}
