/*
 * Turns the actions of the adjust popup on the paper erasure screen into navigation. Each handler
 * first reports an analytics event with the activity's picture id map. Adding pages either jumps
 * straight to the scan screen or first asks where to insert. Sorting hands the picture list to a
 * transfer manager before routing to the sort screen.
 */
package app.file.ui.listener

import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import app.file.ui.dialog.ActionCallback
import app.file.ui.popup.AdjustPopupWindow
import app.report.EventReporter
import app.scan.file.business.ScanFileUtils
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import com.xiaojinzi.component.impl.Router

internal class PaperErasureActionListener(
    private val activity: PaperErasureActivity,
) : AdjustPopupWindow.Listener {

    override fun onRetake() {
        EventReporter.instance.reportEvent("recpro_retry", activity.buildPicIdMap())
        activity.showRetakeDialog(activity)
    }

    override fun onContinueAdd() {
        EventReporter.instance.reportEvent("continuea_adding", activity.buildPicIdMap())
        // On the last page no choice is needed: with 5 pictures and currentIndex 4, it forwards
        // with insert position 4 at once, while from index 2 it shows the dialog instead.
        if (activity.currentIndex >= activity.pictures!!.size - 1) {
            PaperErasureActivity.forwardToScanMain(activity, activity.pictures!!.size - 1)
        } else {
            ScanFileUtils.showContinueAddDialog(activity, AddPageCallback(activity))
        }
    }

    override fun onDelete() {
    }

    override fun onSort() {
        EventReporter.instance.reportEvent("sort", activity.buildPicIdMap())
        // The list is stored under the same key as the route path before navigating, because it
        // goes through ScanFileListTransManager and not through intent extras.
        ScanFileListTransManager.putDataList("sort_activity", activity.pictures)
        Router.with(activity).host("file").path("sort_activity").addIntentFlags(67108864).forward()
    }

    /**
     * Answers the continue-add dialog: confirm inserts after activity.currentPosition, and cancel
     * appends after the last picture.
     */
    private class AddPageCallback(private val activity: PaperErasureActivity) : ActionCallback {

        override fun confirm() {
            EventReporter.instance.reportEvent("add_after_this", activity.buildPicIdMap())
            PaperErasureActivity.forwardToScanMain(activity, activity.currentPosition)
        }

        override fun cancel() {
            EventReporter.instance.reportEvent("add_at_last", activity.buildPicIdMap())
            PaperErasureActivity.forwardToScanMain(activity, activity.pictures!!.size - 1)
        }
    }
}
