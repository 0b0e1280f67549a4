/*
 * Reacts to the recognize-again controller. It leaves edit mode when nothing was updated or
 * recognition is cancelled, resets crops for updated files on the heavy-work thread, and backs up
 * a picture while cropping. The start and finish events are ignored.
 */
package app.file.ui.listener

import app.util2.AppUtils
import app.thread.HeavyworkThreadHolder
import app.scan.task.ResetCropTask
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import com.dorrador.bigbang.ocr.file.ui.controller.CropController
import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeAgainController
import com.dorrador.bigbang.ocr.file.ui.view.PhotoRecyclerView

class RecognizeAgainCallback(@JvmField val activity: PaperErasureActivity) : RecognizeAgainController.Callback {

    override fun onRecognizeStarted() {}

    override fun onRecognizeFinished() {}

    override fun onScanFilesUpdated(updatedScanFileList: ArrayList<ScanFile>, updatedIndexList: ArrayList<Int>, totalSelectedCount: Int) {
        if (updatedScanFileList.size == 0) {
            activity.exitEditMode()
        } else {
            // The normalized coordinates are computed but not used further.
            val coordsList = updatedScanFileList.map { CropController.normalizeCoords(it.tempCropCoords) }
            if (activity.presenter != null) {
                activity.presenter?.view?.hide()
                // The presenter view is hidden before ResetCropTask is posted, and the task runs
                // on the heavy-work handler rather than the UI thread.
                HeavyworkThreadHolder.getHandler().post(ResetCropTask(updatedScanFileList, activity.presenter!!))
            }
        }
        // Scrolling is posted to the recycler view in both branches, using the total selected
        // count.
        activity.findViewById<PhotoRecyclerView>(R.id.recyclerView)?.post(PaperErasureScrollRunnable(activity, totalSelectedCount))
    }

    override fun onRecognizeItem(position: Int) {
        // Backs up only while cropping, with a valid index and a presenter present; other calls do
        // nothing.
        if (activity.isCropping && activity.pictures != null && AppUtils.isIndexValid(position, activity.pictures) && activity.presenter != null) {
            val file = activity.pictures!![position]
            activity.presenter!!.backupPicture(file)
        }
    }

    override fun onRecognizeCancel() {
        activity.exitEditMode()
    }
}
