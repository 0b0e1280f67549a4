/*
 * Wraps IdPhotoActivity.dismissLoading in a no-argument function value that can be passed as a
 * callback.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

internal class DismissLoadingAction(private val activity: IdPhotoActivity) : () -> Unit {
    override fun invoke() {
        activity.dismissLoading()
    }
}
