/*
 * Bundles several small jobs on PaperErasureActivity into one Runnable, with mode picking the job.
 * The jobs are selecting the current crop item, starting or deferring processing of the current
 * image, cancelling or showing the loading dialog, opening the adjust popup, and marking the
 * current image as processing. Each job reads the activity's state when it runs, not when the task
 * is built.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView

class PaperErasureTask(val activity: PaperErasureActivity, val mode: Int) : Runnable {

    constructor(i: Int, activity: PaperErasureActivity, view: AdjustPhotoView) : this(activity, 6)

    override fun run() {
        val host = activity
        when (mode) {
            0 -> {
                val i = PaperErasureActivity.NO_FLAG
                val controller = host.cropController
                if (controller != null) {
                    controller.selectItem(host.currentPosition, host.isFromScanList())
                }
            }
            1 -> {
                val i = PaperErasureActivity.NO_FLAG
                if (AppUtils2.isValidIndex(host.currentPosition, host.imageList)) {
                    // An image with request 0 is marked for a snapshot and the action buttons are
                    // disabled; an invalid position or any other request value falls through to
                    // scheduleLoad.
                    if (host.imageList!![host.currentPosition].request == 0) {
                        host.setActionButtonsEnabled(false)
                        val imageId = host.imageList!![host.currentPosition].imageId
                        host.markProcessingSnap(imageId, true)
                        return
                    }
                }
                host.scheduleLoad(-1, true)
            }
            2 -> {
                val i = PaperErasureActivity.NO_FLAG
                val dialog = host.loadingDialog
                dialog?.cancel()
            }
            3 -> {
                val i = PaperErasureActivity.NO_FLAG
                val dialog = host.loadingDialog
                dialog?.show()
            }
            4 -> {
                val i = PaperErasureActivity.NO_FLAG
                val size = host.imageList!!.size
                // Retake is disabled only when every image is processed, for example 3 of 3; at 2
                // of 3 it stays enabled.
                if (host.getProcessedCount() == size) host.adjustPopup?.setRetakeEnabled(false)
                else host.adjustPopup?.setRetakeEnabled(true)
                host.adjustPopup?.showAsDropDown(host.adjustButton, -150, AppUtils2.dpToPx(-10.0f))
            }
            5 -> {
                val i = PaperErasureActivity.NO_FLAG
                val imageId = host.imageList!![host.currentPosition].imageId
                host.markProcessing(host.currentPosition, imageId)
            }
        }
    }
}
