/*
 * Turns a plain action into a dialog callback; the MaterialDialog passed in is unused, and only
 * the stored action runs.
 */
package com.dorrador.bigbang.ocr.ktext

import com.afollestad.materialdialogs.MaterialDialog

internal class ShowMessageNegativeAlt(private val negativeAction: () -> Unit) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        negativeAction.invoke()
    }
}
