package com.dorrador.bigbang.ocr.file.ui.controller

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import app.resource.ThemeManager

/**
 * Base of the page-edit controllers (crop, recognise again): holds the hosting activity and reads
 * strings and themed drawables for the edit bars.
 */
abstract class BaseEditController(@JvmField val activity: FragmentActivity?) {

    fun getString(resId: Int): String = activity!!.getString(resId)

    fun getDrawable(resId: Int): Drawable? = ThemeManager.getInstance().getDrawable(resId)
}
