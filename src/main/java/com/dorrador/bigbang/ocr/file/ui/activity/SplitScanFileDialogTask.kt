/*
 * A Runnable that cancels SplitScanFileActivity's loading dialog in mode 0 and shows it in every
 * other mode; a missing dialog skips either step.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

class SplitScanFileDialogTask(val activity: SplitScanFileActivity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val i = SplitScanFileActivity.DEFAULT_CODE
                val dialog = activity.loadingDialog
                dialog?.cancel()
            }
            else -> {
                val i = SplitScanFileActivity.DEFAULT_CODE
                val dialog = activity.loadingDialog
                dialog?.show()
            }
        }
    }
}
