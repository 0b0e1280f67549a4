/*
 * Runs as the body of an RxJava ObservableOnSubscribe, so all of this work happens on whatever
 * scheduler the subscriber picks. Every setting is read from the presenter's view cast to
 * ScannerActivity, and the presenter's analyzing flag serves as the cancel signal. The shared
 * output is presenter.resultFiles, and MMKV values supply the document-check and filter defaults.
 * Bitmaps pass from the decoded sample to a capped copy, then a rectified copy, then an oriented
 * copy, and identity checks between them decide which copy is saved and which is recycled.
 */
package com.dorrador.bigbang.ocr.scan.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import app.card.DeviceUtils2
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.FileModule
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.utils.ShareHelper
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import com.xiaojinzi.component.impl.service.ServiceManager
import app.imaging2.ScanImageProcessor
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.log2.Logger
import app.scanutil.ScanUtils
import app.settings.MultiTargetHandler
import app.util3.CommonUtils2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Builds one ScanFile from an album photo. It decodes, converts to JPEG, caps the size, finds
 * corners, corrects the image and writes the original, temp and OCR copies. The finally block
 * emits exactly one item and then completes. That item is an empty ScanFile if the work stops
 * before the file is created.
 */
class ScanFileCreator(
    val presenter: ScannerPresenter,
    val timestamp: Long,
    val index: Int,
    val rootDir: String,
    val photo: Photo,
    val baseTime: Long
) : ObservableOnSubscribe<ScanFile?> {

    /**
     * Errors are never passed to onError. If a step throws after createTempDefault succeeded,
     * finally emits that partly filled ScanFile rather than an empty one.
     */
    override fun subscribe(emitter: ObservableEmitter<ScanFile?>) {
        // Declared outside try so finally can emit it. It stays null only when the early analyzing
        // return or a throw happens before createTempDefault.
        var file: ScanFile? = null
        try {
            // Returning here still runs finally, so the subscriber gets an empty ScanFile. analyzing
            // is checked again before each save, so cancelling stops any further writes.
            if (presenter.analyzing) return

            var sampledBitmap: Bitmap
            // Set before decoding, so singleShot stays true even when the photo turns out to be
            // unreadable.
            presenter.singleShot = true
            file = ScanFile.createTempDefault(rootDir)
            file.index = index
            val scanImageProcessor = ServiceManager.get(ScanImageProcessor::class.java)
            val rotationByPath = AppUtils2.getImageRotation(photo.path)

            // 文件读取和解码
            sampledBitmap = BitmapUtils.decodeSampledBitmapFromPath(photo.path)
                ?: run {
                    ToastUtils.showToastCharSequence("该张图片不存在", 0)
                    // This return leaves subscribe after the file was created, so finally emits
                    // the temp default with only index set.
                    return
                }

            // 转JPEG流程（处理PNG/非JPEG）
            val isPng = photo.path.endsWith("png")
            // readUnsignedShort reads the first two bytes big-endian, and 0xFFD8 is the JPEG
            // start-of-image marker. Any read failure, such as a missing file, counts as not JPEG.
            val isJpegFile = try {
                RandomAccessFile(photo.path, "r").use { it.readUnsignedShort() == 0xFFD8 }
            } catch (e: Exception) { false }

            // The endsWith test is case-sensitive, so a path ending in upper-case PNG is caught
            // only by the header check.
            if (isPng || !isJpegFile) {
                try {
                    ByteArrayOutputStream().use { baos ->
                        sampledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                        val jpegBytes = baos.toByteArray()
                        BitmapUtils.recycleBitmap(sampledBitmap)
                        // The old bitmap was already recycled, so sampledBitmap now refers to the
                        // re-decoded copy. A null decode result throws on this assignment and is
                        // logged by the outer catch.
                        sampledBitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // 应用旋转
            var finalBitmap = AppUtils2.rotateBitmap(sampledBitmap, rotationByPath)

            // 强制缩放到最大分辨率
            val width = finalBitmap!!.width
            val height = finalBitmap!!.height
            // Worked example: 8000x4000 takes the width branch, giving 6000 and 6000*0.5=3000.
            // 4000x8000 gives 3000x6000. A square image over the cap takes the else branch.
            val maxRes = 6000
            if (width > maxRes || height > maxRes) {
                val targetW: Int
                val targetH: Int
                if (width > height) {
                    targetW = maxRes
                    targetH = (maxRes * (height.toFloat() / width)).toInt()
                } else {
                    targetH = maxRes
                    targetW = (maxRes * (width.toFloat() / height)).toInt()
                }
                val scaled = Bitmap.createScaledBitmap(finalBitmap, targetW, targetH, true)
                finalBitmap!!.recycle()
                finalBitmap = scaled
            }
            // 回收原始sampledBitmap（避免重复回收）
            if (sampledBitmap !== finalBitmap) {
                // When rotateBitmap made a new bitmap and no scaling happened, this frees the
                // unrotated sample while finalBitmap lives on.
                BitmapUtils.recycleBitmap(sampledBitmap)
            }

            // 文档角点检测
            var checkPoints = scanImageProcessor.documentCheckPointsAlbum(finalBitmap, null)
            // Corners are clamped to finalBitmap's bounds before they are used for rectifying or
            // stored as coords.
            checkPoints = ScanUtils.clampCornerPoints(finalBitmap!!, checkPoints)

            // 确定导出路径
            var folderTime = timestamp
            val exportDir: String
            val exportName: String
            // add, append and retake all save into the view's current folder. Only a new scan uses
            // the timestamp passed in. File names are the batch's time plus the photo's index, so
            // photos processed at once each get a file of their own.
            when {
                "type_add" == (presenter.view as ScannerActivity).retakeType ||
                        "type_append" == (presenter.view as ScannerActivity).retakeType -> {
                    folderTime = (presenter.view as ScannerActivity).currentFolderIdValue
                    exportDir = CommonUtils2.getFileContentsManager().getPhotoDir(folderTime)
                    exportName = "${baseTime + index}.jpg"
                }
                "type_retake" == (presenter.view as ScannerActivity).retakeType -> {
                    folderTime = (presenter.view as ScannerActivity).currentFolderIdValue
                    exportDir = CommonUtils2.getFileContentsManager().getPhotoDir(folderTime)
                    exportName = "${baseTime + index}.jpg"
                }
                else -> {
                    exportDir = CommonUtils2.getFileContentsManager().getPhotoDir(folderTime)
                    exportName = "${baseTime + index}.jpg"
                }
            }
            // Plain concatenation with no separator added here, so exportDir is used exactly as
            // getPhotoDir returns it.
            file.path = exportDir + exportName
            // Both times start as the folder time. For doc_scan scans that are not retakes,
            // updateTime is overwritten below for the cache.
            file.createTime = folderTime
            file.updateTime = folderTime
            file.albumPath = photo.path
            file.fileName = exportName
            file.cardType = (presenter.view as ScannerActivity).cardType
            file.type = (presenter.view as ScannerActivity).docMode
            file.applyColorStatus = 0
            // Re-read for every photo, with a default of true. Table mode then forces it off.
            presenter.checkDocument = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("check_document", true)
            if ("table" == (presenter.view as ScannerActivity).docMode) {
                presenter.checkDocument = false
            }

            // 定义后续使用的位图变量
            var correctBitmap = finalBitmap
            var originBitmapToSave = finalBitmap
            var rotatedBitmap = finalBitmap

            // 根据模式校准
            if (("doc_scan" == (presenter.view as ScannerActivity).docMode ||
                        "signature" == (presenter.view as ScannerActivity).docMode ||
                        "recognize" == (presenter.view as ScannerActivity).docMode ||
                        "table" == (presenter.view as ScannerActivity).docMode ||
                        "photo_translate" == (presenter.view as ScannerActivity).docMode ||
                        "transform_word" == (presenter.view as ScannerActivity).docMode) &&
                        !presenter.checkDocument &&
                        !(presenter.view as ScannerActivity).isOralCorrectionType() &&
                        !(presenter.view as ScannerActivity).isIdPhotoType()) {
                // 跳过
            } else if (!(presenter.view as ScannerActivity).isOralCorrectionType() &&
                        !(presenter.view as ScannerActivity).isIdPhotoType()) {
                // Oral-correction and ID-photo types fail both conditions, so they skip correction
                // entirely, as do the six listed modes when checking is off. Corners 2 and 3 both
                // at y=0 mean no document was found, so the capped image is used unrectified.
                if (checkPoints[2].y == 0f && checkPoints[3].y == 0f) {
                    correctBitmap = finalBitmap
                } else {
                    // The third argument is 1 in append mode and 0 otherwise. A null result falls
                    // back to the unrectified image.
                    correctBitmap = scanImageProcessor.documentRectifyAlbum(
                        finalBitmap, checkPoints,
                        if ((presenter.view as ScannerActivity).isAppendMode) 1 else 0
                    ) ?: finalBitmap
                }
                if ((presenter.view as ScannerActivity).isAppendMode &&
                    DeviceUtils2.isNotExcludedType((presenter.view as ScannerActivity).cardType)) {
                    val cardCorrected = scanImageProcessor.convertCardCorner(
                        correctBitmap, (presenter.view as ScannerActivity).cardType
                    )
                    // The previous correctBitmap is freed only if it is a rectified copy and not
                    // finalBitmap, which is still needed for the original save.
                    if (cardCorrected != correctBitmap && correctBitmap != finalBitmap) {
                        BitmapUtils.recycleBitmap(correctBitmap)
                    }
                    correctBitmap = cardCorrected
                }

                // 方向检测
                rotatedBitmap = presenter.rotateForOrientation(
                    correctBitmap, (presenter.view as ScannerActivity).cardType
                )
                // A new bitmap from rotateForOrientation means the page was turned. The full image
                // is then also turned 270 degrees, and the corners go through rotatePoints with
                // the unrotated centre, so the saved original and its coords stay aligned.
                if (rotatedBitmap != correctBitmap) {
                    if (correctBitmap != finalBitmap) {
                        BitmapUtils.recycleBitmap(correctBitmap)
                    }
                    // The centre is taken before rotation because finalBitmap is recycled below.
                    val centerX = (finalBitmap!!.width / 2).toFloat()
                    val centerY = (finalBitmap!!.height / 2).toFloat()
                    val newFinalBitmap = BitmapUtils.rotateBitmapAroundCenter(finalBitmap, 270)
                    var usableBitmap = newFinalBitmap
                    // If the rotation returned null or the same object, usableBitmap falls back to
                    // finalBitmap, and neither recycling nor point rotation happens.
                    if (usableBitmap != finalBitmap && usableBitmap != null) {
                        finalBitmap!!.recycle()
                    } else {
                        usableBitmap = finalBitmap
                    }
                    if (usableBitmap != finalBitmap) {
                        BitmapUtils.recycleBitmap(finalBitmap)
                        ScannerPresenter.rotatePoints(usableBitmap, null, checkPoints, centerX, centerY)
                    }
                    // From here the original save uses the turned full image, while rotatedBitmap
                    // holds the corrected, turned crop.
                    originBitmapToSave = usableBitmap
                }
            }

            // 设置点列表
            val pointArray = arrayOfNulls<Point>(checkPoints.size)
            for (j in checkPoints.indices) {
                // Float corners are truncated toward zero, e.g. 12.9 becomes 12.
                pointArray[j] = Point(checkPoints[j].x.toInt(), checkPoints[j].y.toInt())
            }
            val pointList = PointList()
            pointList.points = pointArray
            val coordsJson = presenter.gson.toJson(pointList)
            file.coords = coordsJson
            // The two are the same object only when neither rectification nor turning produced a
            // new bitmap, so the crop is the full frame. Otherwise the stored corners, rotated if
            // the page was turned, serve as the crop.
            if (rotatedBitmap == originBitmapToSave) {
                file.cropCoords = PointList.getFullImgCropPoints(rotatedBitmap!!.width, rotatedBitmap!!.height)
            } else {
                file.cropCoords = coordsJson
            }

            // 保存原始图
            AppUtils2.createDirectory(exportDir)
            // analyzing is re-checked just before each write. A return here emits the partly
            // filled file with nothing yet written.
            if (presenter.analyzing) return
            BitmapUtils.saveJpeg(originBitmapToSave, exportDir + exportName, true)
            // When the two differ, the original is no longer needed after its save. When they are
            // the same, it is also the working image and must survive for the temp and OCR saves.
            if (rotatedBitmap != originBitmapToSave) {
                BitmapUtils.recycleBitmap(originBitmapToSave)
            }

            // 保存临时图
            val tempPathDir = CommonUtils2.getFileContentsManager().getTempPathDir(file.createTime)
            AppUtils2.createDirectory(tempPathDir)
            val tempPath = tempPathDir + exportName
            if (presenter.analyzing) return
            BitmapUtils.saveJpeg(rotatedBitmap, tempPath, true)
            file.tempPath = tempPath

            // imageId计算
            val imageId = BitmapUtils.readFileBytes(tempPath)?.let { bytes ->
                val hash = bytes.hashCode()
                hash.toString()
            } ?: ""
            // If the temp file cannot be read back, imageId is set to an empty string.
            file.imageId = imageId

            // OCR图处理
            val ocrImageDir = CommonUtils2.getFileContentsManager().getOcrImageDir(folderTime)
            AppUtils2.createDirectory(ocrImageDir)
            // Only doc_scan and certificate set a filter color and free rotatedBitmap right after
            // the OCR save. Other modes leave color as createTempDefault set it.
            if ("doc_scan" == (presenter.view as ScannerActivity).docMode ||
                "certificate" == (presenter.view as ScannerActivity).docMode) {
                if ("doc_scan" == (presenter.view as ScannerActivity).docMode) {
                    // A single-photo doc scan uses the saved filter type, or 6 when the stored
                    // value is -1 (not set). Retake and append in that case use 2, as do batches
                    // of more than one photo.
                    if (presenter.photos != null && presenter.photos?.size == 1) {
                        if ("type_retake" == (presenter.view as ScannerActivity).retakeType ||
                            "type_append" == (presenter.view as ScannerActivity).retakeType) {
                            file.color = 2
                        } else {
                            val savedFilter = (MultiTargetHandler.sInstance.target as MMKV)
                                .decodeInt("user_single_photo_doc_filter_type", -1)
                            if (savedFilter != -1) {
                                file.color = (MultiTargetHandler.sInstance.target as MMKV)
                                    .decodeInt("user_single_photo_doc_filter_type", -1)
                            } else {
                                file.color = 6
                            }
                        }
                    } else {
                        file.color = 2
                    }
                } else if ("certificate" == (presenter.view as ScannerActivity).docMode) {
                    file.color = 1
                }
                if (presenter.analyzing) return
                BitmapUtils.saveJpeg(rotatedBitmap, ocrImageDir + exportName, true)
                BitmapUtils.recycleBitmap(rotatedBitmap)
            } else {
                if (presenter.analyzing) return
                BitmapUtils.saveJpeg(rotatedBitmap, ocrImageDir + exportName, true)
            }
            file.ocrFilePath = ocrImageDir + exportName

            // 添加到结果集合
            synchronized(presenter.resultFiles) { presenter.resultFiles.add(file) } // up to four creators add at once

            // 回收资源
            BitmapUtils.recycleBitmap(correctBitmap)
            BitmapUtils.recycleBitmap(rotatedBitmap)
            BitmapUtils.recycleBitmap(sampledBitmap)
            ShareHelper.computeShareSizes(file)
            if ("doc_scan" == (presenter.view as ScannerActivity).docMode &&
                !(presenter.view as ScannerActivity).isRetakeType()) {
                val cacheCreateTime = (MultiTargetHandler.sInstance.target as MMKV).decodeLong("image_cache_create_time", 0L)
                // A recorded cache time from another folder clears the whole scan-file cache
                // first, so the cache only holds files of one createTime. A value of 0 means
                // nothing was recorded.
                if (cacheCreateTime != 0L && cacheCreateTime != file.createTime) {
                    ServiceManager.get(FileModule::class.java).clearScanFileCaches()
                }
                // The value comes first and the key second in this putLong call.
                MultiTargetHandler.sInstance.putLong(file.createTime, "image_cache_create_time")
                // For example, baseTime 1000 and index 2 give 1002, the same number used in this
                // photo's file name.
                file.updateTime = baseTime + index
                ServiceManager.get(FileModule::class.java).insertScanFileCache(file)
            }
        } catch (th: Throwable) {
            // Because the error is logged and swallowed here, the stream always ends with exactly
            // one item followed by onComplete.
            Logger.e("ScannerPresenter", th)
        } finally {
            emitter.onNext(file ?: ScanFile())
            emitter.onComplete()
        }
    }
}
