/*
 * Drives two steps of the paper-erasure processing mark, selected by which constructor was used.
 * The (activity, view, scanFile) constructor builds kind 0, which locks the list's scrolling and
 * marks the view as processing that file's image. The (scanFile, activity, view) constructor
 * builds kind 1, which clears that mark only when getRequest() returns 99 and otherwise does
 * nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.file.bean.ScanFile

class PaperErasureScanRunnable private constructor(
    private val kind: Int,
    private val scanFile: ScanFile,
    private val activity: PaperErasureActivity,
    private val view: View?,
) : Runnable {

    constructor(scanFile: ScanFile, activity: PaperErasureActivity, view: View?) :
            this(1, scanFile, activity, view)

    constructor(activity: PaperErasureActivity, view: View, scanFile: ScanFile) :
            this(0, scanFile, activity, view)

    override fun run() {
        when (kind) {
            0 -> {
                activity.layoutManager?.scrollable = false
                activity.markProcessingView(view, scanFile.getImageId(), true)
            }
            else -> {
                if (scanFile.getRequest() == 99) {
                    scanFile.getImageId()
                    scanFile.getRequest()
                    activity.markProcessingView(view, scanFile.getImageId(), false)
                }
            }
        }
    }
}
