package com.dorrador.bigbang.ocr.scan.ui

import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter

/**
 * Crops and saves the photos handed to processImages off the main thread; the presenter then opens the result.
 * A retake saves with index -1, anything else at the append index.
 */
class ScanTask(
    private val activity: ScannerActivity,
    private val list: ArrayList<*>?,
    private val source: String?,
    private val type: Int,
) : Runnable {
    override fun run() {
        val photos = list ?: return
        val index = if ("type_retake" == source) -1 else activity.appendIndex
        (activity.presenter as ScannerPresenter).cropAndSave(ArrayList(photos), activity.docMode, activity.docId, source, index)
    }
}
