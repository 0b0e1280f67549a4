/*
 * Carries out one of three follow-up steps for a list of ScanFiles, chosen by mode. Mode 0 sends
 * the first file's temp image to super-resolution. Mode 1 hands the files to processScanFiles or
 * moves on to the next screen. Any other mode posts a UiActionRunnable and waits for a UI refresh.
 * Every branch drives the presenter's view by casting it, and mode 0 stores sizeText and
 * lastCaptureTime on the presenter before handing the bitmap to SuperResolutionCallback.
 */
package com.dorrador.bigbang.ocr.scan.presenter

import app.file.api.FilePaths
import com.dorrador.bigbang.ocr.cynodex.ui.activity.UiActionRunnable
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import com.dorrador.bigbang.photo.repair.presenter.RepairPhotoRequests
import app.ui.view.PreviewView2

class ScanTaskRunnable(
    val presenter: ScannerPresenter,
    val files: ArrayList<ScanFile?>?,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Offline, loading is switched off and a failure is reported with the first file's
                // imageId, or with null when the list is empty or starts with null.
                if (!AppUtils2.isNetworkConnected()) {
                    presenter.loginTime = System.currentTimeMillis()
                    (presenter.view as ScannerActivity).updateLoadingState(false)
                    if (!files.isNullOrEmpty() && files[0] != null) {
                        (presenter.view as ScannerActivity).reportRepicStats(
                            AppUtils2.getStringRes(R.string.new_error), false, files[0]!!.imageId, true
                        )
                    } else {
                        (presenter.view as ScannerActivity).reportRepicStats(
                            AppUtils2.getStringRes(R.string.new_error), false, null, true
                        )
                    }
                    ToastUtils.showToast(AppUtils2.getStringRes(R.string.sync_no_net_tip))
                } else {
                    (presenter.view as ScannerActivity).updateLoadingState(true)
                    if (!files.isNullOrEmpty() && files[0] != null) {
                        val scanFile = files[0]!!
                        // The flag is cleared before moving, so the whole list moves to the user
                        // folder only once even if this runnable runs again.
                        if (presenter.needMoveToFolder) {
                            presenter.needMoveToFolder = false
                            BusinessFileManager.fileSyncManager().moveScanFileToUserFolder(files)
                        }
                        // Rebuilds the temp path as rootDir/createTime/tempPath/fileName instead
                        // of reading scanFile.tempPath.
                        val path = FilePaths.rootDir + "/" +
                                scanFile.createTime + "/tempPath/" + scanFile.fileName
                        // The image is decoded scaled against a 2000 limit before it is sent for
                        // super-resolution.
                        val scaledSize = BitmapUtils.getScaledSizeFromPath(path, 2000f)
                        val bitmap = BitmapUtils.decodeBitmapScaled(path, scaledSize)
                        // A failed decode clears loading and sends no request.
                        if (bitmap == null) {
                            (presenter.view as ScannerActivity).updateLoadingState(false)
                        } else {
                            presenter.sizeText = bitmap.hashCode().toString()
                            presenter.lastCaptureTime = System.currentTimeMillis()
                            RepairPhotoRequests.convertToSuperResolution(bitmap, SuperResolutionCallback(presenter, bitmap, scanFile))
                        }
                    } else {
                        (presenter.view as ScannerActivity).updateLoadingState(false)
                    }
                }
            }
            1 -> {
                // With a null view, mode 1 does nothing.
                if (presenter.view != null) {
                    if ((presenter.view as ScannerActivity).isPhotoRepairMode()) {
                        presenter.processScanFiles(files)
                    } else {
                        (presenter.view as PreviewView2).hideLoading()
                        (presenter.view as ScannerActivity).jumpToNextAfterCrop()
                    }
                }
            }
            // Mode 2 and any other value run the same steps, passing the list size twice along
            // with 10. files must be non-null here, or the !! throws.
            2 -> {
                (presenter.view as ScannerActivity).runOnUiThread(
                    UiActionRunnable(files!!.size, files.size, 10, presenter.view as ScannerActivity)
                )
                (presenter.view as ScannerActivity).postUiRefreshAndWait()
            }
            else -> {
                (presenter.view as ScannerActivity).runOnUiThread(
                    UiActionRunnable(files!!.size, files.size, 10, presenter.view as ScannerActivity)
                )
                (presenter.view as ScannerActivity).postUiRefreshAndWait()
            }
        }
    }
}
