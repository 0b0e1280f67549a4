/*
 * Reacts when a page view attaches to the window, but only if the page is the activity's current
 * position and a valid index into its image list. A file with request 0 gets a layout listener on
 * its inner photo view, after any scan animation is stopped. Any other file unlocks scrolling,
 * then either schedules a full load if some file still has request 0 or asks the presenter to
 * refresh request states. Detaching always stops the scan animation.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter
import android.view.View
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureLayoutListener
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn

class PaperErasureAttachListener(private val position: Int, private val adapter: PaperErasureAdapter
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Nothing happens while rotateListener is null.
        val listener = adapter.rotateListener ?: return
        if (listener.activity.currentPosition == position
            && AppUtils2.isValidIndex(
                position,
                listener.activity.imageList
            )
        ) {
            val scanFile = listener.activity.imageList!![position]
            if (scanFile.request == 0) {
                val container =
                    view.findViewById<PhotoViewWithDeleteBtn>(R.id.iv_content)
                val recognitionImageView = container?.photoView
                if (listener.activity.adapter != null) {
                    // The scan animation is stopped only when the activity already holds an
                    // adapter.
                    PaperErasureAdapter.stopScanAnimation(view)
                }
                // The work for this page is deferred to the photo view's next layout change, when
                // its size is known.
                recognitionImageView?.addOnLayoutChangeListener(
                    PaperErasureLayoutListener(
                        recognitionImageView, scanFile, listener.activity, position, view
                    )
                )
            } else {
                listener.activity.layoutManager?.scrollable = true
                // The scan stops at the first file whose request is 0. A null list leaves needLoad
                // false, so the presenter is asked to refresh with that null list.
                val iterator = listener.activity.imageList?.iterator()
                var needLoad = false
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        if (iterator.next().request == 0) {
                            needLoad = true
                            break
                        }
                    }
                }
                if (needLoad) {
                    // Position -1 with true asks the activity to load in general rather than for
                    // one page.
                    listener.activity.scheduleLoad(
                        -1,
                        true
                    )
                } else {
                    (listener.activity.presenter as PaperErasurePresenter?)?.refreshRequestState(listener.activity.imageList)
                }
            }
        }
    }

    /**
     * Stopping here ensures that a recycled or off-screen page does not keep a scan animation
     * running.
     */
    override fun onViewDetachedFromWindow(view: View) {
        PaperErasureAdapter.stopScanAnimation(view)
    }
}
