/*
 * Click handler that restarts scanning on the activity and ignores the clicked view.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View

internal class RefreshErrorPanelClick1(private val activity: CorrectionActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.startScanning()
    }
}
