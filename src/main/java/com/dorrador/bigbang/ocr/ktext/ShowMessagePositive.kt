/*
 * Adapts a no-argument action to the dialog callback shape, discarding the dialog argument and
 * running the action.
 */
package com.dorrador.bigbang.ocr.ktext

import com.afollestad.materialdialogs.MaterialDialog

internal class ShowMessagePositive(private val positiveAction: () -> Unit) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        positiveAction.invoke()
    }
}
