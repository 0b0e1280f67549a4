/*
 * Runs one of several result-screen actions chosen by mode when executed as a Runnable. Mode 0
 * hands work to a background thread, modes 1 and 2 open share dialogs for the current page, and
 * any other value optionally deletes selected files and then schedules a scan task. Both dialogs
 * are created once and cached on the activity, so later runs only refresh their paths and show
 * them again. Image paths are built from the root directory, the file's createTime and its
 * fileName.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import cn.peldevo.commons.intent.CommonHelper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.ScanFilesTask
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.presenter.CleanablePresenter
import com.dorrador.bigbang.ocr.resource.R
import handler.MainHandler
import app.helpers.ScanFileHelper
import com.dorrador.bigbang.ocr.share.dialog.ShareAppPicRepairDialog
import com.dorrador.bigbang.ocr.share.dialog.SharePicDialog
import app.thread.ThreadManager
import java.lang.ref.WeakReference

class ActivityTaskRunner(
    val activity: OldPicResultActivity,
    val mode: Int
) : java.lang.Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Only hands this runner to ThreadManager wrapped in ActionRunnable2 with code 8;
                // the work itself happens there.
                ThreadManager.executeSubThread(ActionRunnable2(this, 8))
            }

            1 -> {
                // Offline, a toast is shown and nothing else happens, so no dialog is built.
                if (!AppUtils2.isNetworkConnected()) {
                    ToastUtils.showToast(
                        AppUtils2.getStringRes(
                            R.string.network_error
                        )
                    )
                    return
                }
                val picType = activity.picType
                // fileId and source are fixed when the dialog is first built from the page at
                // currentPosition; later runs reuse it and only pageId is refreshed below.
                if (activity.dialogHolder == null) {
                    val imageId = activity.scanFileList!![activity.currentPosition]!!
                        .getFileId()
                    val source = picType.toString()
                    val sharePicDialog = SharePicDialog(activity)
                    sharePicDialog.shareItems = java.util.ArrayList()
                    sharePicDialog.activityRef = WeakReference(activity)
                    sharePicDialog.fileId = imageId
                    sharePicDialog.source = source
                    activity.dialogHolder = sharePicDialog
                }
                val sharePicDialog2 = activity.dialogHolder
                // colorPushed picks the folder: with createTime 123 and fileName a.jpg the path
                // ends in /123/tempPhoto/a.jpg when set, or /123/cropPath/a.jpg otherwise.
                val F1 = if (activity.colorPushed) {
                    val scanFile = activity.scanFile!!
                    val createTime = scanFile.createTime
                    val fileName = scanFile.fileName
                    "${CommonHelper.getRootDirPath(
                        "getRootDir(...)"
                    )}/$createTime/tempPhoto/$fileName"
                } else {
                    val scanFile2 = activity.scanFile!!
                    val createTime2 = scanFile2.createTime
                    val fileName2 = scanFile2.fileName
                    "${CommonHelper.getRootDirPath(
                        "getRootDir(...)"
                    )}/$createTime2/cropPath/$fileName2"
                }
                sharePicDialog2!!.pageId = F1
                // Checking isShowing avoids calling show again on a dialog that is already on
                // screen.
                if (!activity.dialogHolder!!.isShowing) {
                    activity.dialogHolder!!.show()
                }
            }

            2 -> {
                // The event is reported before the network check, so it is logged even when the
                // share is then refused offline.
                VCodeTracker.INSTANCE.reportRecPicType(
                    activity.picType.toString(),
                    "rec_to_friend"
                )
                if (!AppUtils2.isNetworkConnected()) {
                    ToastUtils.showToast(
                        AppUtils2.getStringRes(
                            R.string.network_error
                        )
                    )
                    return
                }
                val picType = activity.picType
                // Like the share dialog, this one is built once with the current page's file id
                // and reused afterwards.
                if (activity.progressDialog == null) {
                    val imageId2 = activity.scanFileList!![activity.currentPosition]!!
                        .getFileId()
                    val source2 = picType.toString()
                    activity.progressDialog = ShareAppPicRepairDialog(
                        activity,
                        imageId2, source2
                    )
                }
                if (!activity.progressDialog!!.isShowing) {
                    activity.progressDialog!!.show()
                }
                val fillColorBm = activity.tempBitmap
                // Same tempPhoto or cropPath choice as mode 1; this path is handed to the dialog
                // only when the bitmap below is valid.
                val str = if (activity.colorPushed) {
                    val scanFile3 = activity.scanFile!!
                    val createTime3 = scanFile3.createTime
                    val fileName3 = scanFile3.fileName
                    "${CommonHelper.getRootDirPath(
                        "getRootDir(...)"
                    )}/$createTime3/tempPhoto/$fileName3"
                } else {
                    val scanFile4 = activity.scanFile!!
                    val createTime4 = scanFile4.createTime
                    val fileName4 = scanFile4.fileName
                    "${CommonHelper.getRootDirPath(
                        "getRootDir(...)"
                    )}/$createTime4/cropPath/$fileName4"
                }
                // Without a valid tempBitmap the dialog is shown but gets no result paths.
                if (BitmapUtils.isBitmapValid(fillColorBm)) {
                    val shareAppPicRepairDialog = activity.progressDialog
                    val scanFile5 = activity.scanFile!!
                    val createTime5 = scanFile5.createTime
                    val fileName5 = scanFile5.fileName
                    val fillColorPath =
                        "${CommonHelper.getRootDirPath(
                            "getRootDir(...)"
                        )}/$createTime5/tempPath/$fileName5"
                    val width = fillColorBm.width
                    // Landscape flag: an 800x600 bitmap gives true, while a square or portrait one
                    // gives false.
                    val i =
                        if (width > fillColorBm.height) {
                            true
                        } else {
                            false
                        }
                    shareAppPicRepairDialog!!.setResult(
                        fillColorPath,
                        str,
                        i
                    )
                }
            }

            else -> {
                // Only when opened from the scan file list are the selected ids removed from both
                // backupList and scanFileList, and only if the selection is not empty.
                if ("scan_file_list_activity" == activity.fromActivityPath) {
                    val presenter = activity.presenter as CleanablePresenter?
                    val backupList = activity.backupList
                    val scanFiles = activity.scanFileList
                    if (!presenter!!.selectClearIDList.isEmpty()) {
                        ScanFileHelper.deleteLocalFilesById(
                            backupList, scanFiles,
                            presenter.selectClearIDList
                        )
                    }
                }
                val fragment =
                    activity.presenter as CleanablePresenter?
                val scanFiles = activity.scanFileList
                val folder = activity.folder
                val appendIndex = activity.appendIndex
                // The task is kept on the presenter and posted to the main thread, so it runs
                // after this method returns and the presenter must not be null.
                fragment!!.scanTask =
                    ScanFilesTask(fragment, scanFiles, folder, activity, appendIndex)
                MainHandler.getHandler().post(fragment.scanTask)
                // Cleared after the task is posted, so the activity does not save again when it is
                // destroyed.
                activity.saveOnDestroy = false
            }
        }
    }
}
