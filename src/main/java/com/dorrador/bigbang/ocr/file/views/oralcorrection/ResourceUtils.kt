/*
 * Looks up colors and pixel dimensions through the application context from ModuleApplication, so
 * callers need no view or activity context.
 */
package com.dorrador.bigbang.ocr.file.views.oralcorrection

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.dorrador.bigbang.ocr.file.ModuleApplication

object ResourceUtils {

    fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(ModuleApplication.getApplication(), id)
    }

    /**
     * Gives the dimension as a whole number of pixels.
     */
    fun getDimen(@DimenRes id: Int): Int {
        return ModuleApplication.getApplication().resources.getDimensionPixelSize(id);
    }
}
