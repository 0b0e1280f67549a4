/*
 * Prepares a ScanFile's images and submits them to RepairPhotoRequests. For type 0 it ensures a
 * rectified temp image exists, building it from the photo and the stored crop corners when it is
 * missing. If a crop file already exists, it tells OldPicResultActivity to initialize its bitmap
 * state. Otherwise it submits the scaled temp image for super resolution, with a PdfImportTask2 as
 * the callback. Other types send the temp image and the original photo to colorOldPhoto with a
 * NetworkRepository callback. A null scanFile makes run do nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import app.common2.AppUtils2 as FilePaths2
import android.graphics.Bitmap
import android.text.TextUtils
import app.file.ui.listener.InitBitmapStatusRunnable
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.net.NetworkRepository
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean
import com.dorrador.bigbang.photo.repair.presenter.RepairPhotoRequests
import com.dorrador.doc.jni.DocPoint
import com.xiaojinzi.component.impl.service.ServiceManager
import app.imaging2.ScanImageProcessor

/**
 * Type 0 rectifies the photo before repairing it; any other type colors the old photo.
 */
class PictureRepairTask(val presenter: CleanablePresenter, val scanFile: ScanFile?, val type: Int) : Runnable {
    override fun run() {
        val scanFile = scanFile
        val presenter = presenter
        when (type) {
            0 -> {
                scanFile?.let { tempFile ->
                    var showCrop = true
                    // In this method loading is hidden only on the early returns taken when a crop
                    // file exists or when the temp image cannot be decoded.
                    presenter.view?.showLoading()
                    val tempPath = FilePaths2.getTempPath(tempFile)
                    AppUtils2.isUriAccessible(tempPath)
                    var processor = ServiceManager.get(ScanImageProcessor::class.java)
                    // The temp image is rebuilt only when it is not accessible; an existing one is
                    // reused as is.
                    if (!AppUtils2.isUriAccessible(FilePaths2.getTempPath(tempFile))) {
                        if (processor == null) {
                            processor = ServiceManager.get(ScanImageProcessor::class.java)
                        }
                        val photoBitmap = BitmapUtils.decodeBitmapFile(FilePaths2.getPhotoPath(tempFile))
                        var pointList: kotlin.Array<DocPoint>? = null
                        var cropBitmap: Bitmap? = null
                        if (processor != null) {
                            val cropCoords = tempFile.cropCoords
                            // cropCoords holds JSON for a PointList, and each point becomes one
                            // DocPoint, so four stored corners give a four-element array. Empty
                            // coords leave pointList null for documentRectifyAlbum.
                            if (!TextUtils.isEmpty(cropCoords)) {
                                val pointList1 = Gson().fromJson(cropCoords, PointList::class.java)
                                if (pointList1 != null && pointList1.points != null) {
                                    pointList = kotlin.Array(pointList1.points.size) { DocPoint(pointList1.points[it].x, pointList1.points[it].y) }
                                }
                            }
                            cropBitmap = processor.documentRectifyAlbum(photoBitmap, pointList)
                        }
                        // On success, the directory rootDir/createTime/tempPath/ is created before
                        // the JPEG is written to tempPath. On failure showCrop becomes false, and
                        // that value reaches InitBitmapStatusRunnable or the task.
                        if (BitmapUtils.isBitmapValid(cropBitmap)) {
                            AppUtils2.createDirectory(app.util3.CommonUtils2.getFileContentsManager().getRootDir() + '/' + tempFile.createTime + "/tempPath/")
                            BitmapUtils.saveJpeg(cropBitmap, tempPath, true)
                            BitmapUtils.recycleBitmaps(photoBitmap, cropBitmap)
                        } else {
                            showCrop = false
                        }
                    }
                    // Decoded before the crop check, so this work also happens when the crop
                    // branch returns early.
                    val decodeBitmapScaled = BitmapUtils.decodeBitmapScaled(tempPath,
                            BitmapUtils.getScaledSizeFromPath(tempPath, 2000.0f))
                    val cropPath = FilePaths2.getCropPath(tempFile)
                    // An existing crop file skips the repair request, but only while a view is
                    // attached; with no view the code falls through to the request.
                    if (AppUtils2.isUriAccessible(cropPath)) {
                        val view = presenter.view
                        if (view != null) {
                            view.hideLoading()
                            val activity = presenter.view as OldPicResultActivity
                            // runOnUiThread moves the bitmap-state update onto the main thread
                            // whichever thread runs this task.
                            activity.runOnUiThread(InitBitmapStatusRunnable(activity, showCrop))
                            return
                        }
                    }
                    val task = PdfImportTask2()
                    task.presenter = presenter
                    task.scanFile = tempFile
                    task.cancelled = showCrop
                    task.bitmap = decodeBitmapScaled
                    // Checked after the task is filled but before sending: a failed decode hides
                    // loading and sends nothing.
                    if (decodeBitmapScaled == null) {
                        presenter.view?.hideLoading()
                        return
                    }
                    RepairPhotoRequests.convertToSuperResolution(decodeBitmapScaled, task)
                }
            }
            else -> {
                scanFile?.let { tempFile ->
                    val tempPath = FilePaths2.getTempPath(tempFile)
                    val bitmap = BitmapUtils.decodeBitmapScaled(FilePaths2.getPhotoPath(tempFile),
                            BitmapUtils.getScaledSizeFromPath(tempPath, 2000.0f))
                    // An invalid original stops here, so neither loading nor a request starts.
                    if (BitmapUtils.isBitmapValid(bitmap)) {
                        // The presenter's tag is set to the original bitmap's hash code as a
                        // string before the request goes out.
                        presenter.tag = bitmap.hashCode().toString()
                        presenter.view?.showLoading()
                        val decodeBitmapScaled = BitmapUtils.decodeBitmapScaled(tempPath,
                                BitmapUtils.getScaledSizeFromPath(tempPath, 2000.0f))
                        // The bean carries the temp image first and the original second; the
                        // remaining fields start as null and zero.
                        val repairPhotoResultBean = RepairPhotoResultBean(decodeBitmapScaled, bitmap, null, 0, 0L)
                        RepairPhotoRequests.colorOldPhoto(repairPhotoResultBean, NetworkRepository(presenter, repairPhotoResultBean, bitmap, tempFile))
                    }
                }
            }
        }
    }

}
