// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): dp to px by the display density.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.view.View

fun Context.dp2px(dpValue: Int): Int {
    val scale = resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

fun View.dp2px(dpValue: Int): Int {
    val scale = resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}
