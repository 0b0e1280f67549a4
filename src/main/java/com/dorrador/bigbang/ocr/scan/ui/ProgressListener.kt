package com.dorrador.bigbang.ocr.scan.ui

import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter

/** Shows download progress ("done/total") in the scanner's progress dialog while it is open. */
class ProgressListener(private val activity: ScannerActivity) {
    fun onProgress(total: Int, done: Int) {
        ScannerPresenter.showDownloadProgress(activity.presenter as ScannerPresenter, total, done)
    }
}
