/*
 * Performs one of several deferred UI steps for the scan-editing screens, picked by kind. Position
 * is the target page or insertion point, and owner is cast to the screen or helper that kind
 * expects, so a wrong owner type throws ClassCastException. Kinds 0, 4, 5 and 6 scroll a page list
 * and kind 1 hands its scroll to CorrectionScanScroll. Kind 2 sets the adjust button's visibility,
 * and kind 0 queues a kind 2 instance for that. Kind 3 and every value outside 0 to 6 forward to
 * the scan/main route to add photos, or show a limit tip.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.Router

/**
 * Position is read differently per kind: a page index to scroll to, zero versus non-zero for kind
 * 2, or the requested insertion index for kind 3 and the default branch.
 */
class ActivityActionRunnable2(val position: Int, val kind: Int, val owner: Any) : Runnable {
    override fun run() {
        var to = position

        when (kind) {
            0 -> {
                val a4AdjustActivity = (owner as A4AdjustActionHandler).activity
                // Passing 0 as position makes the kind 2 step show the adjust button unless the
                // activity came from the scan list. runOnUiThread runs it at once when already on
                // the UI thread and posts it otherwise.
                a4AdjustActivity.runOnUiThread(ActivityActionRunnable2(0, 2, a4AdjustActivity))
                ViewUtils2.setVisibility(0, a4AdjustActivity.mCropPagerRecyclerView)
                a4AdjustActivity.mCropPagerRecyclerView.scrollToPosition(to)
            }
            1 -> {
                CorrectionScanScroll.postScrollPosition(owner as CorrectionActivity, to)
            }
            2 -> {
                val a4AdjustActivity1 = owner as A4AdjustActivity
                // Only the first page can show the adjust button, and only when the screen was not
                // opened from the scan list; any other position hides it. adjustButton!! throws if
                // the view is not bound.
                if (position == 0) {
                    if (a4AdjustActivity1.isFromScanList()) {
                        a4AdjustActivity1.adjustButton!!.visibility = View.GONE
                    } else {
                        a4AdjustActivity1.adjustButton!!.visibility = View.VISIBLE
                    }
                } else {
                    a4AdjustActivity1.adjustButton!!.visibility = View.GONE
                }
            }
            3 -> {
                val colorAdjustActivity = owner as ColorAdjustActivity
                val scanFiles = colorAdjustActivity.scanFiles
                if (scanFiles != null) {
                    // Clamps the insertion point to the last existing index: with 5 pages,
                    // position 7 gives append_index 4, while a position inside the list is kept.
                    var appendIndex = position
                    if (position >= scanFiles.size) {
                        appendIndex = scanFiles.size - 1
                    }

                    // Appending is only allowed below photoLimit, so number_of_photos_allowed is
                    // always at least 1; for example, a limit of 10 with 7 pages passes 3.
                    if (scanFiles.size < colorAdjustActivity.photoLimit) {
                        // The current list is stored under the same key as the target route just
                        // before forward(), so it is already in place when that route opens.
                        ScanFileListTransManager.putDataList("scan/main", scanFiles)
                        Router.with(colorAdjustActivity)
                            .hostAndPath("scan/main")
                            .putInt("append_index", appendIndex)
                            .putString("type", "type_append")
                            .putString("document_type", colorAdjustActivity.documentType)
                            .putInt("document_position", 2)
                            .putString("retake_from", "from_color_adjust_activity")
                            .putInt("number_of_photos_allowed", colorAdjustActivity.photoLimit - scanFiles.size)
                            .putBoolean("card_append_all_type", colorAdjustActivity.isFromScanFileList())
                            .forward()
                    } else {
                        // At or over the limit nothing is forwarded and only a tip is shown.
                        ToastUtils.showToast(colorAdjustActivity.getString(R.string.add_photo_max_num_tips, 200))
                    }
                }
            }
            4 -> {
                val colorAdjustCallbacks = owner as ColorAdjustCallbacks
                val colorAdjustActivity2 = colorAdjustCallbacks.activity
                // The UI update is requested before the list is shown and scrolled, all on the
                // callbacks' activity.
                colorAdjustActivity2.postUiUpdate(0)
                ViewUtils2.setVisibility(0, colorAdjustActivity2.recyclerView)
                colorAdjustActivity2.recyclerView.scrollToPosition(to)
            }
            5 -> {
                val paperErasureActivity = owner as PaperErasureActivity
                val recyclerView = paperErasureActivity.recyclerView
                // When the screen came from the scan list, the activity's own currentPosition
                // takes precedence over the passed position; a missing recyclerView skips the
                // scroll in both cases.
                if (!paperErasureActivity.isFromScanList()) {
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(position)
                    }
                } else {
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(paperErasureActivity.currentPosition)
                    }
                }
            }
            6 -> {
                val textRecognitionResultListener = owner as TextRecognitionResultListener
                textRecognitionResultListener.activity.recyclerView.smoothScrollToPosition(position)
            }
            else -> {
                // Every kind not matched above, including negatives, takes this branch. It mirrors
                // kind 3 for the word-transform screen, using maxPhotoCount as the limit and
                // actionType as document_type; for example, 3 pages against a maximum of 5 allow 2
                // more.
                val wordTransformActivity = owner as WordTransformActivity
                val scanFiles = wordTransformActivity.scanFiles
                if (scanFiles != null) {
                    var appendIndex = position
                    if (position >= scanFiles.size) {
                        appendIndex = scanFiles.size - 1
                    }

                    if (scanFiles.size < wordTransformActivity.maxPhotoCount) {
                        ScanFileListTransManager.putDataList("scan/main", scanFiles)
                        Router.with(wordTransformActivity)
                            .hostAndPath("scan/main")
                            .putInt("append_index", appendIndex)
                            .putString("type", "type_append")
                            .putString("document_type", wordTransformActivity.actionType)
                            .putInt("document_position", 2)
                            .putString("retake_from", "from_color_adjust_activity")
                            .putInt("number_of_photos_allowed", wordTransformActivity.maxPhotoCount - scanFiles.size)
                            .putBoolean("card_append_all_type", wordTransformActivity.isFromScanList())
                            .forward()
                    } else {
                        ToastUtils.showToast(wordTransformActivity.getString(R.string.scan_file_max_tips_5, 100))
                    }
                }
            }
        }
    }
}
