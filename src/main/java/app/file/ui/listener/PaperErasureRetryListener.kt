/*
 * Handles a retry tap on a paper erasure page: the retry event is reported in every case. For a
 * valid position, the controls and finish action are disabled and then the picture's image id is
 * marked as requested at that position with the flag true. An invalid position only reports the
 * event.
 */
package app.file.ui.listener

import app.util2.AppUtils
import app.report.EventReporter
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter

internal class PaperErasureRetryListener(private val activity: PaperErasureActivity) : PaperErasureAdapter.OnRetryListener {

    override fun onRetry(position: Int) {
        EventReporter.instance.reportEvent("retry", activity.buildPicIdMap())
        if (AppUtils.isIndexValid(position, activity.pictures)) {
            activity.setControlsEnabled(false)
            activity.setFinishEnabled(false)
            val imageId = activity.pictures!![position].imageId
            activity.markImageRequestedAt(imageId, position, true)
        }
    }
}
