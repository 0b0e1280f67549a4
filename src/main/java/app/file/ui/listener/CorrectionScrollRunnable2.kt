/*
 * Scrolls the correction view so that a chosen question's top edge ends up half the expanded panel
 * height below the visible top. It reads the question from a shared reference holder and averages
 * the y values of the question's top corners. It then subtracts the current scroll position and
 * that half-panel target from this average. The resulting distance is written to the image view's
 * mOffsetY and to the activity's pendingHeight, and the scroll view is smoothly scrolled by that
 * amount.
 */
package app.file.ui.listener

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionImageView
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionScrollView
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionView
import kotlin.jvm.internal.Ref

class CorrectionScrollRunnable2 constructor(
    val correctionInfo: Ref.ObjectRef<*>,
    val activity: CorrectionActivity
) : Runnable {
    override fun run() {
        val activityInstance = activity
        // If no question has been stored in the holder yet, the runnable does nothing.
        val info = correctionInfo.element as CorrectionImageView.QuestionInfo? ?: return
        // The half-panel height is the target position inside the viewport. It is kept on the
        // activity in pendingScrollY.
        activityInstance.pendingScrollY = activityInstance.expandedPanelHeight / 2
        val scrollView = activityInstance.findViewById<CorrectionScrollView>(R.id.scrollView)
        val scrollViewHeight = scrollView.bottom - scrollView.top
        LogUtils.log(true, "CorrectionActivity", "${scrollViewHeight / 2}, ${activityInstance.expandedPanelHeight / 2}")
        val locInfo = info.locInfo ?: return
        // Index 1 of each corner is its y coordinate.
        val topLeftY = locInfo.topLeft[1].toInt()
        val topRightY = locInfo.topRight[1].toInt()
        // Vertical center of the question's top edge
        val py = (topLeftY + topRightY) / 2.0f

        // Example: py=900, pendingScrollY=300 and scrollY=200 give offset=400. When scrollY is 0,
        // the result is simply 900-300=600.
        var offset = py.toInt()
        offset -= if (scrollView.scrollY == 0) {
            activityInstance.pendingScrollY
        } else {
            activityInstance.pendingScrollY + scrollView.scrollY
        }
        LogUtils.log(
            true,
            "CorrectionActivity",
            "py=$py，scrollViewCenterY=${activityInstance.pendingScrollY}, scrollY=${scrollView.scrollY}, mTotalScrollY=${activityInstance.panelScrollY}, offset=$offset"
        )
        // The same offset goes to the image view and to pendingHeight, so both stay in step with
        // the scroll that follows.
        val correctionImageView = activityInstance.findViewById<CorrectionView>(R.id.correctionView)?.correctionImageView
        correctionImageView?.mOffsetY = offset
        activityInstance.pendingHeight = offset
        activityInstance.findViewById<CorrectionScrollView>(R.id.scrollView)?.smoothScrollBy(0, activityInstance.pendingHeight)
    }
}
