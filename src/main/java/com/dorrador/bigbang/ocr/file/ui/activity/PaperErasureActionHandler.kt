/*
 * Handles the paper-erasure screen's user actions for PaperErasureActivity: toolbar buttons, the
 * continue-add dialog, the crop popup and page changes. It keeps no state of its own. Every method
 * reads or writes the activity's fields, such as imageList, currentPosition, pendingPosition,
 * arrowClicked and handler. Most actions first report an analytics event with
 * activity.reportParams and then route, show a dialog or post work. A page selection resets
 * transient state, sets the action buttons from the page's request value and schedules a delayed
 * scan for that page.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.content.Intent
import android.view.View
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager
import com.dorrador.bigbang.ocr.file.ui.callback.PageChangeListener
import com.dorrador.bigbang.ocr.file.ui.controller.CropCoordsConverter
import com.dorrador.bigbang.ocr.file.ui.controller.Interaction
import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable
import com.dorrador.bigbang.ocr.file.ui.view.AdjustPopupCallback
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn
import app.fileview.DownloadView
import file.ui.dialog.ActionCallback
import handler.MainHandler
import com.xiaojinzi.component.impl.Router
import app.scan.file.business.ScanFileUtils

class PaperErasureActionHandler(val activity: PaperErasureActivity) :
    Interaction, PageChangeListener, ActionCallback, AdjustPopupCallback {

    override fun onContinueToAdd() {
        VCodeTracker.INSTANCE.reportFileWithExtras("continuea_adding", activity.reportParams)

        // imageList must not be null here, or the !! throws before anything is added.
        val files = activity.imageList!!
        // From the last page (or past it), append scanning starts after the final index. For
        // example, with 5 pages and currentPosition 4 it appends at 4. On any earlier page, ScanFileUtils.showContinueAddDialog
        // is called instead.
        if (activity.currentPosition >= files.size - 1) {
            PaperErasureActivity.forwardToAppendScan(activity, activity.imageList!!.size - 1)
            return
        }

        // A new handler on the same activity is passed to the dialog as its callback.
        ScanFileUtils.showContinueAddDialog(activity, PaperErasureActionHandler(activity))
    }

    override fun onRetake() {
        VCodeTracker.INSTANCE.reportFileWithExtras("recpro_retry", activity.reportParams)
        activity.showRetakeDialog(activity)
    }

    override fun onSort() {
        VCodeTracker.INSTANCE.reportFileWithExtras("sort", activity.reportParams)
        // The page list is stored under "sort_activity", the same string as the route's path.
        // CLEAR_TOP reuses an existing sort screen rather than stacking a new one.
        ScanFileListTransManager.putDataList("sort_activity", activity.imageList)
        Router.with(activity)
            .host("file")
            .path("sort_activity")
            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .forward()
    }

    override fun onPositionChanged(position: Int) {
        // Backups run only when the screen was opened from the scan list. An out-of-range
        // position, such as 3 with three files, is skipped.
        if (!activity.isFromScanList()) return
        val fileList = activity.imageList
        if (fileList != null && AppUtils.isValidIndex(position, fileList)) {
            (activity.presenter as PaperErasurePresenter?)?.backupPicture(fileList[position])
        }
    }

    override fun cancel() {
        VCodeTracker.INSTANCE.reportFileWithExtras("add_at_last", activity.reportParams)
        // Cancel always appends after the last page. For example, five files give index 4.
        // Confirm, below, appends after the current page instead.
        val files = activity.imageList!!
        PaperErasureActivity.forwardToAppendScan(activity, files.size - 1)
    }

    override fun confirm() {
        VCodeTracker.INSTANCE.reportFileWithExtras("add_after_this", activity.reportParams)
        PaperErasureActivity.forwardToAppendScan(activity, activity.currentPosition)
    }

    override fun onShow() {}

    override fun onSure(
        files: ArrayList<ScanFile>,
        needReOcrList: ArrayList<Int>,
        targetPosition: Int
    ) {
        // With no pages left, no task is posted and the screen only leaves edit mode.
        if (files.size == 0) {
            // 一页都没剩，退出编辑模式
            activity.exitEditModes()
        } else {
            val coordsList = ArrayList<Any?>()
            for (scanFile in files) coordsList.add(CropCoordsConverter.toPoints(scanFile.tempCropCoords))

            // 显示加载框并提交处理任务
            val presenter = activity.presenter as PaperErasurePresenter?
            presenter?.let { pres ->
                (pres.view as DownloadView?)?.showLoading()
                // The loading view is shown before the action 0 TaskRunnable is posted. If there
                // is no presenter, neither happens.
                MainHandler.getInstance().post(TaskRunnable(files, pres, 0))
            }
            // Confirmed edits leave crop mode as well, so the page list shows the page erased again.
            activity.exitEditModes()
        }

        // This runs in both branches. It is posted to the recycler view so that the page is
        // selected after layout work already queued there. If recyclerView is null, nothing is
        // selected.
        activity.recyclerView?.post { activity.onPageSelected(targetPosition) }
    }

    override fun onClose() {
        activity.exitEditModes()
    }

    override fun onHide() {}

    override fun onDelete() {}

    override fun onPageSelected(position: Int, view: View?) {
        // Animations, processing ids and the keyboard are cleared before the new position is
        // recorded.
        activity.adapter?.cancelAllAnimations()
        activity.processingIds?.clear()
        AppUtils.hideKeyboard(activity)
        // slide_flipover is reported only after a first selection has set pendingPosition and when
        // the change did not come from an arrow. arrowClicked is then reset, so each arrow click
        // hides only one report.
        if (activity.pendingPosition != -1) {
            if (!activity.arrowClicked) {
                VCodeTracker.INSTANCE.reportFileWithExtras("slide_flipover", activity.reportParams)
            }
        }
        activity.arrowClicked = false
        activity.pendingPosition = position
        activity.currentPosition = position

        activity.onPageSelected(position)
        val layoutManager = activity.recyclerView?.layoutManager as CustomHorizontalLayoutManager
        val snapView = activity.snapHelper?.findSnapView(layoutManager)
        snapView?.findViewById<PhotoViewWithDeleteBtn>(R.id.iv_content)?.photoView
        if (AppUtils.isValidIndex(activity.currentPosition, activity.imageList)) {
            activity.imageList?.let { list ->
                val file = list[activity.currentPosition]
                // Request values 1 and -1 enable the buttons, and -1 also disables the erasure
                // layout. Any other value, such as 0, disables them all.
                if (file.request != 1 && file.request != -1) {
                    activity.setActionButtonsEnabled(false)
                } else {
                    activity.setActionButtonsEnabled(true)
                    if (file.request == -1) {
                        activity.setViewEnabled(activity.erasureLayout, false)
                    }
                }
                // All pending callbacks are removed before the 500 ms scan is scheduled. When
                // pages are flipped quickly, only the last selected page's runnable stays queued.
                activity.handler?.removeCallbacksAndMessages(null)
                activity.handler?.postDelayed(
                    PaperErasureScanRunnable(file, activity, view),
                    500L
                )
            }
        } else {
            // An invalid index disables the buttons and schedules no scan.
            activity.setActionButtonsEnabled(false)
        }
    }

}
