/*
 * Receives the graffiti panel's result. For a processed file it records the file with the
 * presenter and queues its id, then in every case it leaves graffiti mode.
 */
package app.file.ui.listener

import app.scan.crop.GraffitiPanel
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity

class PictureSelectionCallback(@JvmField val activity: PaperErasureActivity) : GraffitiPanel.Callback2 {
    override fun onFinish(newFile: ScanFile?, processed: Boolean) {
        if (processed) {
            if (activity.presenter != null) {
                activity.presenter!!.addSelected(newFile)
            }
            // A null file is still passed to addSelected, but no id is queued for it.
            if (activity.presenter != null && newFile != null) {
                activity.presenter!!.pendingIds.add(newFile.fileId)
            }
        }
        activity.exitGraffiti()
        activity.adapter?.notifyItemChanged(activity.currentPosition)
    }

    override fun onCancel() {
        activity.exitGraffiti()
    }
}
