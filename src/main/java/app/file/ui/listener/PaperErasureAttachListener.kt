/*
 * Reacts when a page view of the paper erasure pager is attached, acting only when that page is
 * the current one. If its picture has request 0, work waits for the photo to be laid out with a
 * drawable and then schedules a PaperErasureScanRunnable. Any other request value re-enables pager
 * scrolling. Then it either starts requests for pictures still at 0 or tells the presenter all
 * requests are finished.
 */
package app.file.ui.listener

import android.view.View
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView

internal class PaperErasureAttachListener(
    private val activity: PaperErasureActivity,
) : PaperErasureAdapter.OnAttachListener {

    override fun onAttached(view: View?, position: Int) {
        if (activity.currentIndex == position) {
            LogUtils.a(true, "PaperErasureActivity", "<onAttachStateChangeListener> onAttach $position")
            if (AppUtils.isIndexValid(position, activity.pictures)) {
                val scanFileInfo = activity.pictures!![position]
                // For request 0 the work is deferred to a layout listener, since the photo may
                // have no size or drawable at attach time.
                if (scanFileInfo.request == 0) {
                    val adjustPhotoView = view?.findViewById<PhotoViewWithDeleteBtn>(R.id.iv_content)?.photoView
                    activity.adapter?.checkAnimationStatus(view)
                    adjustPhotoView?.addOnLayoutChangeListener(
                        AttachLayoutListener(adjustPhotoView, scanFileInfo, activity, position, view)
                    )
                } else {
                    activity.layoutManager?.let { it.scrollable = true }
                    // The whole list is checked, not only this page, so any other picture still at
                    // request 0 triggers sendPaperErasureRequest(-1, true); a null list counts as
                    // none.
                    val anyInit = activity.pictures?.any { it.request == 0 } ?: false
                    if (anyInit) {
                        LogUtils.a(true, "PaperErasureActivity", "<onAttachStateChangeListener> other file is init, should send request")
                        activity.sendPaperErasureRequest(-1, true)
                    } else {
                        activity.presenter?.onRequestsFinished(activity.pictures)
                    }
                }
            }
        }
    }

    /**
     * One-shot listener: it fires on the first layout with a positive bottom edge and a loaded
     * drawable, then removes itself so the scan is scheduled once per attach.
     */
    private class AttachLayoutListener(
        private val photoView: AdjustPhotoView,
        private val file: ScanFile,
        private val activity: PaperErasureActivity,
        private val position: Int,
        private val itemView: View?,
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (bottom > 0 && photoView.drawable != null) {
                photoView.removeOnLayoutChangeListener(this)
                file.isShowOriginPhoto = false
                // Controls and finish are disabled before the delayed scan is posted, so nothing
                // can be triggered during the 500 ms wait; a page change that clears mainHandler
                // in that window drops this post.
                activity.setControlsEnabled(false)
                activity.setFinishEnabled(false)
                LogUtils.a(true, "PaperErasureActivity", "<onAttachStateChangeListener> position = $position, imageId = ${file.imageId}")
                activity.mainHandler?.postDelayed(
                    PaperErasureScanRunnable(activity, itemView, file), 500
                )
            }
        }
    }
}
