package com.dorrador.bigbang.ocr.scan.presenter

import android.graphics.Bitmap
import app.common.FileUtils
import app.file.api.FilePaths
import app.repair.RepairCallback
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean

/**
 * Result of the scanner's super-resolution request for one photo (ScanTaskRunnable mode 0): the
 * sharpened picture replaces the file's crop and temp photo images, the file gets its repair flag
 * and the scanner goes on to the next screen; a
 * failure only ends the loading state and is reported.
 */
class SuperResolutionCallback(
    private val presenter: ScannerPresenter,
    private val bitmap: Bitmap,
    private val scanFile: ScanFile,
) : RepairCallback {

    override fun onResult(bean: RepairPhotoResultBean?) {
        FileUtils.ensureDirectory(AppUtils.getServiceProvider().getCropPathDir(scanFile.createTime))
        val path = FilePaths.cropPath(scanFile)
        bean?.superResolutionBitmap?.let { BitmapUtils.saveJpeg(it, path, true) }
        // As the repair screen reads the page: flag 1 when faces were found (colouring is offered,
        // starting from the sharpened picture in tempPhoto/), 3 when none were.
        scanFile.repairFlag = if ((bean?.faceCount ?: 0) < 1) 3 else 1
        FileUtils.ensureDirectory(AppUtils.getServiceProvider().getUserTempPhotoDir(scanFile.createTime))
        bean?.superResolutionBitmap?.let { BitmapUtils.saveJpeg(it, FilePaths.tempPhotoPath(scanFile), true) }
        BitmapUtils.recycleBitmap(bitmap)
        val activity = presenter.view as ScannerActivity? ?: return
        activity.updateLoadingState(false)
        activity.reportRepicStats("", true, scanFile.imageId, true)
        activity.runOnUiThread { activity.jumpToNextAfterCrop() }
    }

    override fun onError(errorCode: String?) {
        BitmapUtils.recycleBitmap(bitmap)
        val activity = presenter.view as ScannerActivity? ?: return
        activity.updateLoadingState(false)
        activity.reportRepicStats(AppUtils2.getStringRes(R.string.new_error), false, scanFile.imageId, true)
    }
}
