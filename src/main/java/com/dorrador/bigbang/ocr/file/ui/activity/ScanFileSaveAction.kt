/*
 * Finishes the ID-photo flow for the first captured page. It decodes the temp photo, stores
 * clamped corner points as JSON coords and the full-image crop points on scanFileList[0], and
 * copies the A4 image to the thumbnail and crop paths. It then hands the list to savePictures. The
 * save callback either returns RESULT_OK to the scan-list screen or opens the completion screen
 * and finishes the scanner. currentScanFile and a decodable temp photo are required, because !!
 * throws otherwise.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import com.google.gson.Gson
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.doc.jni.DocPoint
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import app.scanutil.ScanUtils
import app.helpers.ScanFileHelper
import app.imaging2.ScanImageProcessor
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager

internal class ScanFileSaveAction(private val activity: IdPhotoActivity) : () -> Unit {
    override fun invoke() {
        val scanFile = activity.currentScanFile!!
        val bitmap = BitmapUtils.decodeBitmapFile("${app.common2.AppUtils2.getRootDir2()}/${scanFile.createTime}/tempPhoto/${scanFile.fileName}")!!
        // Each non-null DocPoint becomes an integer Point, with toInt dropping the fraction (for
        // example, 120.7 becomes 120). Null entries stay null.
        val docPoints: Array<DocPoint> = ScanUtils.clampCornerPoints(bitmap, null)
        val finalPoints: Array<Point?> = arrayOfNulls(docPoints.size)
        for (i in docPoints.indices) {
            val docPoint = docPoints[i]
            if (docPoint != null) {
                finalPoints[i] = Point(docPoint.x.toInt(), docPoint.y.toInt())
            }
        }
        val pointList = PointList()
        pointList.setPoints(finalPoints)
        val pointsJson = Gson().toJson(pointList)
        // currentScanFile was set to scanFileList[0] in initView, so both refer to the same page.
        activity.scanFileList!![0].coords = pointsJson
        activity.scanFileList!![0].cropCoords =
            PointList.getFullImgCropPoints(bitmap.width, bitmap.height)

        // Both copies read the A4 image, so it must already exist; PhotoStateAction writes it when
        // the code is successCode.
        AppUtils.copyFileOrDir(app.common2.AppUtils2.getA4ImagePath(activity.currentScanFile!!), app.common2.AppUtils2.getScanThumbPath(activity.currentScanFile!!))
        AppUtils.copyFileOrDir(app.common2.AppUtils2.getA4ImagePath(activity.currentScanFile!!), app.common2.AppUtils2.getCropPath(activity.currentScanFile!!))
        activity.dismissLoading()
        // Replaced local files are deleted only when the screen was opened from the scan list and
        // existingFileIds, which a retake fills, is not empty.
        if ("scan_file_list_activity" == activity.fromActivityPath) {
            activity.apply {
                if (viewModel.existingFileIds.isNotEmpty()) {
                    ScanFileHelper.deleteLocalFilesById(
                        activity.selectedFiles, activity.scanFileList,
                        viewModel.existingFileIds.toHashSet()
                    )
                }
            }
        }
        activity.viewModel.savePictures(activity.scanFileList, activity.folder,
            activity.appendIndex, "scan_file_list_activity" == activity.fromActivityPath,
            { savedFolder: Folder? ->
                VCodePrefs.sendingTrace = true
                // When pendingUpload is set, the scanner and this activity are finished, but the
                // branches below still run.
                if (VCodePrefs.pendingUpload) {
                    ServiceManager.get(ScanImageProcessor::class.java)?.FinishScannerActivity()
                    activity.finish()
                }
                if ("scan_file_list_activity" == activity.fromActivityPath) {
                    val intent = Intent().apply {
                        putExtra("folder", activity.folder)
                        activity.folder?.let { putExtra("folder_rename", it.name) }
                        // image_has_modify is true only when pendingFileIds is not empty, which
                        // happens only in a retake.
                        putExtra("image_has_modify", activity.viewModel.pendingFileIds.isNotEmpty())
                    }
                    activity.apply {
                        setResult(Activity.RESULT_OK, intent)
                        ServiceManager.get(ScanImageProcessor::class.java)?.FinishScannerActivity()
                        finish()
                    }
                } else {
                    // FLAG_ACTIVITY_CLEAR_TOP is added to the route, and once it has been
                    // forwarded, finishScanner closes this flow.
                    Router.with(activity)
                        .host("file").path("scan_file_complete_activity")
                        .putSerializable("folder", savedFolder).putInt(
                            "key_is_show_free_count",
                            18
                        )
                        .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).afterAction {
                            finishScanner(activity)
                        }.forward()
                }
            })
    }

    companion object {
        /**
         * Clears the "scan/main" list. The scanner and this activity are finished only when a
         * ScanImageProcessor service is available.
         */
        fun finishScanner(activity: IdPhotoActivity) {
            ScanFileListTransManager.putDataList("scan/main", null)
            val scanSupport = ServiceManager.get(ScanImageProcessor::class.java)
            if (scanSupport != null) {
                scanSupport.FinishScannerActivity()
                activity.finish()
            }
        }
    }
}
