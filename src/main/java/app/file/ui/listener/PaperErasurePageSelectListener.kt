/*
 * Resets and re-arms the paper erasure screen each time the pager settles on a page. It cancels
 * adapter animations, clears the requested image ids and hides the keyboard. It then updates the
 * selection indexes and sets control enablement from the picture's request value. Finally it posts
 * a PaperErasurePageRunnable2 for that page after 500 ms.
 */
package app.file.ui.listener

import android.view.View
import android.widget.FrameLayout
import app.common.ActivityUtils
import app.util2.AppUtils
import app.report.EventReporter
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener
import com.dorrador.bigbang.ocr.file.ui.view.PhotoRecyclerView
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn

internal class PaperErasurePageSelectListener(private val activity: PaperErasureActivity) : RvViewPageChangeListener.PageChangeCallback {

    override fun onPageSelected(itemView: View?, position: Int) {
        activity.adapter?.cancelAllAnimations()
        activity.requestedImageIds?.clear()
        ActivityUtils.hideSoftInput(activity)
        // A swipe is reported as slide_flipover only when a page was selected before
        // (lastSelectedIndex not -1) and hasFlipped is false; hasFlipped is then reset so it
        // covers a single selection.
        if (activity.lastSelectedIndex != -1 && !activity.hasFlipped) {
            EventReporter.instance.reportEvent("slide_flipover", activity.buildPicIdMap())
        }
        activity.hasFlipped = false
        activity.lastSelectedIndex = position
        activity.currentIndex = position
        activity.updateUiOnPageSelected(position, "onPageSelected")
        activity.adapter
        val recyclerView = activity.findViewById<PhotoRecyclerView>(R.id.recyclerView)
        val layoutManager = recyclerView.layoutManager as CustomHorizontalLayoutManager
        val itemView2 = activity.snapHelper?.findSnapView(layoutManager)
        itemView2?.findViewById<PhotoViewWithDeleteBtn>(R.id.iv_content)?.photoView
        if (AppUtils.isIndexValid(activity.currentIndex, activity.pictures)) {
            activity.pictures?.let { pictures ->
                val scanFileInfo = pictures[activity.currentIndex]
                // Request values 1 and -1 enable the controls, with -1 still keeping the erasure
                // frame disabled; any other value, such as 0, leaves all controls disabled.
                if (scanFileInfo.request == 1 || scanFileInfo.request == -1) {
                    activity.setControlsEnabled(true)
                    if (scanFileInfo.request == -1) {
                        activity.setViewEnabled(activity.findViewById<FrameLayout>(R.id.flErasure), false)
                    }
                } else {
                    activity.setControlsEnabled(false)
                }
                LogUtils.a(true, "PaperErasureActivity", "<onPageSelected> currentIndex = ${activity.currentIndex}, imageId = ${scanFileInfo.imageId}, request = ${scanFileInfo.request}")
                val imageId = scanFileInfo.imageId
                // Clearing every pending callback first drops delayed work from earlier pages,
                // including scans posted by PaperErasureAttachListener, so only the newest page's
                // runnable runs.
                activity.mainHandler?.removeCallbacksAndMessages(null)
                activity.mainHandler?.postDelayed(
                    PaperErasurePageRunnable2(scanFileInfo, activity, itemView), 500
                )
            }
        } else {
            // An index outside the picture list leaves the controls disabled and schedules
            // nothing.
            activity.setControlsEnabled(false)
        }
    }
}
