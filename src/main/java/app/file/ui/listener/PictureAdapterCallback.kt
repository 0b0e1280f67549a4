/*
 * Handles add, retry and delete actions from the erasure picture list by calling into the owning
 * activity. A retry on a picture whose request is 1 or -1 reports events and opens a delete
 * confirmation dialog that replaces any dialog already showing. The deletion itself is left to
 * PaperErasureDeleteClickListener.
 */
package app.file.ui.listener

import app.util2.AppUtils
import app.report.EventReporter
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter

class PictureAdapterCallback(@JvmField val activity: PaperErasureActivity) : PaperErasureAdapter.OnItemActionListener {

    override fun onAddItem() {
        // Passes the last picture index; pictures must be non-null here or the !! throws.
        PaperErasureActivity.forwardToScanMain(activity, activity.pictures!!.size - 1)
    }

    override fun onRetryItem(position: Int) {
        if (AppUtils.isIndexValid(position, activity.pictures)) {
            val file = activity.pictures!![position]
            if (file.request == 1 || file.request == -1) {
                val picIdMap = activity.buildPicIdMap()
                EventReporter.instance.reportBtnWithMapShare("delete", picIdMap)
                EventReporter.instance.reportPopupSubMode("delete", false)
                // The previous dialog is dismissed before the field is overwritten, so no showing
                // dialog loses its only reference.
                activity.exitDialog?.let { dialog ->
                    if (dialog.isShowing) {
                        activity.exitDialog?.dismiss()
                    }
                }
                // A separate message is shown when only one picture remains.
                val msgRes = if (activity.pictures!!.size > 1) {
                    R.string.color_delete_dialog_msg
                } else {
                    R.string.color_delete_last_one_dialog_msg
                }
                activity.exitDialog = AppUtils.showAlertDialog(
                    activity, activity.getString(msgRes),
                    activity.getString(R.string.cancel), activity.getString(R.string.sure),
                    1, PaperErasureCancelClickListener.INSTANCE, PaperErasureDeleteClickListener(activity, position)
                )
                activity.exitDialog!!.show()
            }
        }
    }

    override fun onDeleteItem(position: Int) {
        activity.toggleOriginPhoto()
    }
}
