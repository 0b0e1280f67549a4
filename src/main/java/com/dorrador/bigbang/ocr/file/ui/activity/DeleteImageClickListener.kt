/*
 * Confirms deletion of the image at position on the paper-erasure screen, after reporting the
 * dialog button to the tracker. While more than one image remains and the position is valid, it
 * clears that image's processing mark and posts a FileHideTask on the main handler. In every other
 * case it broadcasts a ClearDataEvent with the clear flag set and finishes the activity.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import app.scan.task.FileHideTask
import org.greenrobot.eventbus.EventBus
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter
import handler.MainHandler

class DeleteImageClickListener(val activity: PaperErasureActivity, val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val i = PaperErasureActivity.NO_FLAG
        VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_define")
        val list = activity.imageList
        // With only one image left, or with an invalid index, the whole scan is cleared rather
        // than leaving an empty list.
        if (list != null && list.size > 1) {
            val images = activity.imageList
            val index = position
            if (AppUtils2.isValidIndex(index, images)) {
                val imageId = activity.imageList!![index].imageId
                activity.removeProcessingImage(imageId)
                val presenter: PaperErasurePresenter = activity.presenter as PaperErasurePresenter
                val file = activity.imageList!![index]
                if (file == null) {
                    return
                }
                MainHandler.getHandler().post(FileHideTask(file, presenter, index))
                return
            }
        }
        // Otherwise clear the scan data and close the screen
        val event = ClearDataEvent()
        event.setClearData(true)
        EventBus.getDefault().post(event)
        activity.finish()
    }
}
