/*
 * Takes photos chosen from the gallery and pushes them through the scanner screen's flow, choosing
 * what happens next from the activity's document mode and retake state. The constructor's mode
 * selects one of two paths. Mode 0 merges the picked ScanFiles into the activity's photo list and
 * then crops, edits, processes, finishes or resumes the camera; for retakes it also rewrites slots
 * in appendFiles. Any other mode treats extra as a photo path and hands it to the result screen
 * for the current document mode. Both paths read and change shared fields on the activity, so the
 * task should run on the UI thread.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.view.View
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import cover.CoverModel
import app.settings.MultiTargetHandler

/**
 * extra is read as a PointList in mode 0 and as a String photo path in any other mode; a different
 * type fails the cast.
 */
class AlbumPictureTask(
    private val activity: ScannerActivity,
    private val scanFiles: ArrayList<ScanFile>?,
    private val extra: Any?,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> onTakePictureForGallery()
            else -> onTakePictureForGallery2()
        }
    }

    private fun onTakePictureForGallery() {
        // Returns before any activity state is touched, so a closing screen is never changed.
        if (activity.isFinishing || activity.isDestroyed) return

        // Stored even when scanFiles is null or empty.
        activity.cachedBitmapList = scanFiles

        val mutablePhotoList = activity.allPhotoList
        if (mutablePhotoList != null) {
            if (activity.isAppendType()) {
                // In append mode the new files go just after the append point, shifted by
                // hideState; for example appendIndex 2 and hideState 1 insert at index 4.
                mutablePhotoList.addAll(activity.appendIndex + 1 + activity.hideState, scanFiles!!)
            } else {
                mutablePhotoList.addAll(scanFiles!!)
            }
        }

        // The list merge above has already run, and an empty list adds nothing, so this only
        // restarts the camera.
        if (scanFiles.isNullOrEmpty()) {
            activity.startCameraIfGranted()
            return
        }

        // Branches that crop assert this is non-null, so those modes need a PointList in extra.
        val pointList = extra as PointList?
        if ("certificate" == activity.docMode) {
            activity.hollowCardView!!.release()
            // A single retaken card replaces its photo and goes straight to cropping; other cases,
            // including retaking more cards, open the editor.
            if (activity.isRetakeType() && !activity.isCardRetakeMore) {
                activity.replaceRetakenPhoto("onTakePictureForAlbum")
                activity.showCropImage(pointList!!, "onTakePictureForAlbum")
            } else {
                activity.goToEdit("onTakePictureForAlbum_CERTIFICATE")
            }
        } else if (activity.isPhotoRepairMode()) {
            activity.showCropImage(pointList!!, "onTakePictureForAlbum")
        } else if (activity.isPhotoTranslateMode()) {
            activity.processImages("type_default", "", activity.allPhotoList)
        } else if (activity.isOralCorrectionType()) {
            activity.finishWithDefaultType()
        } else if (activity.isIdPhotoType()) {
            activity.finishWithRetakeType()
        } else if ("table" != activity.docMode &&
            "recognize" != activity.docMode &&
            "doc_scan" != activity.docMode &&
            !activity.isPaperErasureMode() &&
            !activity.isTransformWordMode() &&
            !"signature".equals(activity.docMode, ignoreCase = true)
        ) {
            // This branch is for continuous shooting in modes outside the listed set: it updates
            // the counter and thumbnail and keeps the camera running.
            ViewUtils.setVisibility(View.VISIBLE, activity.rlCompletedPic)
            // allPhotoList must be non-null here or this assertion throws.
            activity.tvPicCount!!.text = mutablePhotoList!!.size.toString()
            val totalPhotoCount = mutablePhotoList.size
            val scanFile = scanFiles[scanFiles.size - 1]
            // Builds root/createTime/photo/fileName from the last picked file; for example
            // createTime 123 and fileName a.jpg give root/123/photo/a.jpg.
            val imgFilePath = StringBuilder().append(AppUtils.fileContentsManager().rootDir).append("/").append(scanFile.createTime).append("/photo/").append(scanFile.fileName).toString()
            // Vsc files are loaded through CoverModel; other files load by plain path.
            Glide.with(activity).load(if (BitmapUtils.isVscFile(imgFilePath)) CoverModel(imgFilePath) else imgFilePath)
                .into(activity.ivThumbnail!!)
            activity.startCameraIfGranted()
        } else {
            // Editing is chosen for more than one photo, a single table photo outside retake,
            // paper erasure outside retake, or a single signature photo when not capturing or
            // while counting.
            if (mutablePhotoList != null &&
                (mutablePhotoList.size > 1 ||
                        (mutablePhotoList.size == 1 && "table" == activity.docMode && "type_retake" != activity.retakeType) ||
                        (activity.isPaperErasureMode() && "type_retake" != activity.retakeType) ||
                        (mutablePhotoList.size == 1 && "signature".equals(
                            activity.docMode,
                            ignoreCase = true
                        ) && (!activity.isCapturing || activity.isCounting)))
            ) {
                // With the card frame checked the screen refreshes and resets its thumbnail
                // instead of opening the editor.
                if (activity.isCardFrameChecked) {
                    activity.postUiRefreshAndWait()
                    activity.resetThumbnail("onTakePictureForAlbum")
                } else {
                    activity.goToEdit("onTakePictureForAlbum_${activity.docMode}")
                }
                // Returning here skips the retake bookkeeping below.
                return
            }

            // Turns off document checking before cropping; with the card frame checked nothing is
            // cropped, and the retake bookkeeping is still skipped.
            if (activity.finishOnResult) {
                val abstractPresenter = activity.presenter as ScannerPresenter
                abstractPresenter.checkDocument = false
                if (!activity.isCardFrameChecked) {
                    activity.showCropImage(pointList!!, "onTakePictureForAlbum")
                }
                return
            } else if (("doc_scan" == activity.docMode ||
                        "recognize" == activity.docMode ||
                        "table" == activity.docMode ||
                        activity.isPaperErasureMode() ||
                        activity.isTransformWordMode() ||
                        ("signature".equals(activity.docMode, ignoreCase = true) && activity.isCapturing)) &&
                activity.isCapturing && mutablePhotoList != null && mutablePhotoList.size == 1
            ) {
                // A single photo taken while capturing in these modes is cropped directly, then
                // control falls through to the retake bookkeeping.
                val abstractPresenter2 = activity.presenter as ScannerPresenter
                abstractPresenter2.checkDocument = false
                activity.showCropImage(pointList!!, "onTakePictureForAlbum")
            }
        }

        // Runs only when no branch above returned.
        if ("type_retake" == activity.retakeType) {
            // Retakes coming from these screens clear the retake flag on every appended file; all
            // other retakes set it on the first picked file and on every appended file.
            if ("from_color_adjust_activity" == activity.docId ||
                "retake_from_activity_recognition_on_text" == activity.docId ||
                "retake_from_activity_table_recognition_on_text" == activity.docId ||
                "retake_from_activity_paper_erasure" == activity.docId ||
                "from_word_transform_activity" == activity.docId
            ) {
                for (i in 0 until activity.appendFiles!!.size) {
                    activity.appendFiles!![i].setRetake(false)
                }
            } else {
                scanFiles[0].setRetake(true)
                for (i in 0 until activity.appendFiles!!.size) {
                    activity.appendFiles!![i].setRetake(true)
                }
            }

            if (scanFiles.size > 1) {
                // Two picked files overwrite slots completedCount and completedCount + 1, so
                // appendFiles must hold at least completedCount + 2 entries.
                activity.appendFiles!![activity.completedCount] = scanFiles[0]
                activity.appendFiles!![activity.completedCount + 1] = scanFiles[1]
                activity.appendFiles!![activity.completedCount].setRetake(true)
                activity.appendFiles!![activity.completedCount + 1].setRetake(true)
            } else if (activity.appendFiles != null && activity.appendFiles!![activity.completedCount] != null) {
                // In these modes a single file always replaces the slot at completedCount.
                if ("table" == activity.docMode ||
                    "recognize" == activity.docMode ||
                    "doc_scan" == activity.docMode ||
                    activity.isAppendMode ||
                    activity.isPaperErasureMode() ||
                    activity.isTransformWordMode()
                ) {
                    activity.appendFiles!![activity.completedCount] = scanFiles[0]
                    activity.appendFiles!![activity.completedCount].setRetake(true)
                } else {
                    // The first retake fills completedCount and later ones fill completedCount +
                    // 1; for example with completedCount 3, the first goes to slot 3 and the
                    // second to slot 4.
                    if (activity.lastPhotoCount == 0) {
                        activity.appendFiles!![activity.completedCount] = scanFiles[0]
                        activity.appendFiles!![activity.completedCount].setRetake(true)
                    } else {
                        activity.appendFiles!![activity.completedCount + 1] = scanFiles[0]
                        activity.appendFiles!![activity.completedCount].setRetake(true)
                        activity.appendFiles!![activity.completedCount + 1].setRetake(true)
                    }
                    activity.lastPhotoCount++
                }
            }

            // Inside this block retakeType is already type_retake, so the first alternative
            // depends only on the mode checks; processing starts once lastPhotoCount or the number
            // of picked files equals lastPosition.
            if (("type_retake" != activity.retakeType ||
                        (!activity.isAppendMode && "table" != activity.docMode &&
                                "recognize" != activity.docMode &&
                                "doc_scan" != activity.docMode &&
                                !activity.isPaperErasureMode())) &&
                !activity.isPhotoRepairMode() &&
                !activity.isTransformWordMode() &&
                (activity.lastPhotoCount == activity.lastPosition || scanFiles.size == activity.lastPosition)
            ) {
                activity.processImages("type_retake", "onTakePictureForAlbum", activity.appendFiles)
            }
        }
    }

    private fun onTakePictureForGallery2() {
        if (!activity.isSinglePhotoMode) {
            // Reported only outside single-photo mode.
            activity.reportExit("1")
        }
        val docMode = activity.docMode
        val photoPath = extra as String?
        when (docMode) {
            "certificate" -> {
                // Clears the first-time tip flag once, reading it through the raw MMKV target and
                // writing it through the handler.
                if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("first_show_a4_card_scan_tips", true)) MultiTargetHandler.sInstance.putBoolean("first_show_a4_card_scan_tips", false)
                activity.handlePhotoResult(photoPath, "a4_color_filter_activity", scanFiles)
            }
            "recognize", "table" -> {
                // 如果没网络则停止后续识别
                if (!AppUtils.isNetworkConnected()) {
                    activity.showNoNetTip()
                    // Shows the result with the photo path and files instead of cropping, so no
                    // recognition is started.
                    activity.showPhotoResult(false, false, false, "", scanFiles, photoPath, false)
                } else {
                    // The folder is kept only for a retake launched from scan_file_list_activity;
                    // in every other case it resets to scan/main.
                    if ("type_retake" != activity.retakeType || "scan_file_list_activity" != activity.currentFolderName) {
                        activity.currentFolderName = "scan/main"
                    }
                    activity.lastPhotoTime = System.currentTimeMillis()
                    // Both fields are set before cropAndSave is called, which receives the files,
                    // mode, document id, path and append index.
                    activity.isCropping = false
                    (activity.presenter as ScannerPresenter).cropAndSave(scanFiles, activity.docMode, activity.docId, photoPath, activity.appendIndex)
                }
            }
            "doc_scan" -> activity.handlePhotoResult(photoPath, "color_filter_activity", scanFiles)
            "paper_erasure" -> activity.handlePhotoResult(photoPath, "paper_erasure_activity", scanFiles)
            "photo_oral_correction" -> activity.handlePhotoResult(photoPath, "oral_correction_activity", scanFiles)
            "photo_repair_scan" -> activity.handlePhotoResult(photoPath, "old_pic_result_activity", scanFiles)
            "photo_translate" -> activity.handlePhotoResult(photoPath, "photo_translate_activity", scanFiles)
            "id_photo" -> activity.handlePhotoResult(photoPath, "id_photo_activity", scanFiles)
            "transform_word" -> activity.handlePhotoResult(photoPath, "word_transfrom_activity", scanFiles)
            else -> activity.handlePhotoResult(photoPath, "color_filter_activity", scanFiles)
        }
    }
}
