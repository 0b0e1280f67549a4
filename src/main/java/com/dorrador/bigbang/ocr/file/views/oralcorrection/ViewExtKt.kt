@file:JvmName("ViewExtKt")

package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes

import callback.UnaryCallback

// 设置渐变背景圆角
fun View.setGradientBgRadius(value: Float) {
    // Does nothing when the background is not a GradientDrawable.
    val gd = background as? GradientDrawable
    gd?.cornerRadius = value
}

fun View.setGradientBgRadius(topRadius: Float, bottomRadius: Float) {
    val gd = background as? GradientDrawable
    // Four x/y radius pairs, clockwise from top-left: top-left, top-right, bottom-right,
    // bottom-left.
    gd?.cornerRadii = floatArrayOf(
        topRadius, topRadius,
        topRadius, topRadius,
        bottomRadius, bottomRadius,
        bottomRadius, bottomRadius
    )
}

// 点击防抖
fun View.onClick(clickAction: UnaryCallback) {
    // One shared state covers all views. A click on a different view always fires. A repeat on the
    // same view fires only after SPACE_TIME.
    setOnClickListener { v ->
        if (this.hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = this.hashCode()
            clickAction.invoke(v)
        } else if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
            clickAction.invoke(v)
        }
        // Updated on every click, including suppressed ones, so rapid repeated taps keep extending
        // the suppression.
        ViewClickDelay.lastClickTime = System.currentTimeMillis()
    }
}

// 设置渐变背景颜色
fun View.setGradientBgColor(
    value: Boolean,
    @ColorRes positiveResId: Int,
    @ColorRes negativeColorResId: Int
) {
    val gd = background as? GradientDrawable
    gd?.setColor(
        if (value) ResourceUtils.getColor(positiveResId) else ResourceUtils.getColor(
            negativeColorResId
        )
    )
}

// 设置渐变背景边框颜色
fun View.setGradientBgStrokeColor(
    value: Boolean,
    @ColorRes positiveResId: Int,
    @ColorRes negativeColorResId: Int,
    width: Int
) {
    val gd = background as? GradientDrawable
    gd?.setStroke(
        width,
        if (value) ResourceUtils.getColor(positiveResId) else ResourceUtils.getColor(
            negativeColorResId
        )
    )
}

fun ImageView.setTintColor(
    value: Boolean,
    @ColorRes positiveResId: Int,
    @ColorRes negativeColorResId: Int
){
    var color= if (value) ResourceUtils.getColor(positiveResId) else ResourceUtils.getColor(negativeColorResId)
    var dw: Drawable? = drawable
    dw?.setTint(color)
    this.setImageDrawable(dw)
}
