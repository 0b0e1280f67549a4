/*
 * Click handler that passes RouterToScannerAction to saveTempFileAndRun; that action posts
 * ClearDataEvent and finishes the page.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View

internal class RefreshErrorPanelClick3(private val activity: CorrectionActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.saveTempFileAndRun(RouterToScannerAction(activity))
    }
}
