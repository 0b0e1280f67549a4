/*
 * Performs several tasks for the guide and cloud-setting screens, each reached through a different
 * interface method that casts activity to the screen it expects. onResult and run drive
 * NewGuideActivity, and onCloseChoice drives CloudSettingActivity. subscribe does the image work,
 * split by mScanFlag: with flag 1 it re-renders the current scan after crop or rotation edits, and
 * with any other value it loads a bundled sample image, detects and rectifies its page corners,
 * and fills in the activity's scanFile. Every branch of subscribe ends with one true and
 * completion, except a failed sample decode, which emits an error.
 */
package com.dorrador.bigbang.ocr.activity

import android.graphics.Bitmap
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.IFileContentsManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.R
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.doc.jni.DocPoint
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.Action
import app.dialog3.CloudSettingConfirmListener
import app.imaging2.ScanImageProcessor
import app.imaging2.ScanListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.file.api.FilePaths
import app.settings.MultiTargetHandler
import app.transform.CropTransformation
import app.util3.CommonUtils2
import cn.peldevo.commons.intent.CommonHelper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import com.dorrador.bigbang.ocr.R as UiR
import com.dorrador.bigbang.ocr.resource.R as ResR

/**
 * mScanFlag is read only by subscribe; the activity passed in must be the screen type that the
 * invoked method casts to.
 */
class ScanImageTask(@JvmField val activity: BaseActivity, @JvmField val mScanFlag: Int) :
    Action,
    ObservableOnSubscribe<Boolean>, ScanListener {
    /**
     * The path id is saved and the photo event reported before dealPhoto runs, so the report uses
     * the shot parameters from before processing.
     */
    override fun onResult() {
        val vCodeActivity = this.activity as NewGuideActivity
        VCodePrefs.saveVCodePathId()
        VCodeTracker.INSTANCE.reportPhotoOptional("photo", vCodeActivity.getShotParams(), false)
        vCodeActivity.dealPhoto()
    }

    fun onCloseChoice(type: Int) {
        val cloudSettingActivity = this.activity as CloudSettingActivity
        // A type of -1 only shows a confirmation sheet and leaves the sync setting unchanged; 0
        // and every other value update it directly, reporting 1 and 2 respectively.
        if (type == -1) {
            val multiTargetHandler = MultiTargetHandler(cloudSettingActivity, 3)
            val view = LayoutInflater.from(cloudSettingActivity)
                .inflate(R.layout.dialog_cloud_close_tip, null as ViewGroup?)
            val create = AlertDialog.Builder(
                cloudSettingActivity,
                UiR.style.dialog_style
            ).create()
            // The dialog is shown before setContentView, because AlertDialog installs its own
            // layout on creation; setting the view afterwards replaces that layout with the custom
            // one.
            create.show()
            create.setCancelable(true)
            create.setCanceledOnTouchOutside(true)
            create.setContentView(view)
            val findViewById = view.findViewById<View>(R.id.close)
            val findViewById2 = view.findViewById<View>(R.id.confirm)
            view.findViewById<TextView>(R.id.guan_bi_message).text =
                cloudSettingActivity.getString(ResR.string.cloud_close_warn_content) + "\n" + cloudSettingActivity.getString(
                    ResR.string.cloud_close_warn_content_2
                ) + "\n" + cloudSettingActivity.getString(ResR.string.cloud_close_warn_content_3) + "\n"
            // Both buttons share one handler and are told apart by the index, 0 for the close view
            // and 1 for the confirm view.
            findViewById.setOnClickListener(CloudSettingConfirmListener(multiTargetHandler, create, 0))
            findViewById2.setOnClickListener(CloudSettingConfirmListener(multiTargetHandler, create, 1))
            val window = create.window
            window!!.setWindowAnimations(UiR.style.AppTipDialog)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // The string "window" is the window service key; if the manager is null,
            // displayMetrics keeps its default values.
            val windowManager = window.context.getSystemService("window") as WindowManager?
            val displayMetrics = DisplayMetrics()
            if (windowManager != null) {
                windowManager.defaultDisplay.getMetrics(displayMetrics)
            }
            val i = displayMetrics.widthPixels //对话框宽度与屏幕宽度相同
            val attributes = window.attributes //获取对话框当前的参数值
            attributes.width = i               //宽度
            window.attributes = attributes

            // Bottom gravity combined with full screen width makes the dialog sit as a sheet along
            // the bottom edge.
            window.setGravity(Gravity.BOTTOM)
        } else if (type == 0) {
            VCodeTracker.INSTANCE.reportSync(1, 3)
            cloudSettingActivity.updateSyncType(type, false)
        } else {
            VCodeTracker.INSTANCE.reportSync(2, 3)
            cloudSettingActivity.updateSyncType(type, false)
        }
    }

    override fun run() {
        // The Action callback only ends the guide through the helper in
        // NewGuideSaveEditAndToNextActivity2.
        NewGuideSaveEditAndToNextActivity2.finishGuide(this.activity as NewGuideActivity)
    }

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        var inputStream: InputStream? = null // 输入流对象
        val baseActivity = this.activity
        var outputStream: FileOutputStream? = null // 输出流对象
        when (this.mScanFlag) {
            1 -> {
                // 保存裁剪编辑后的图片
                val newGuideActivity = baseActivity as NewGuideActivity
                val scanImageDeviceTask = newGuideActivity.scanFile!!
                // The crop saved on the scan file is compared with the points currently shown in
                // the crop view to detect a crop edit.
                val pointsList = newGuideActivity.parsePoints(scanImageDeviceTask.cropCoords)
                val parsePoints = newGuideActivity.parsePoints(newGuideActivity.cropView?.getCropPoints())
                val oldShot = CropTransformation.samePoints(parsePoints, pointsList)
                val newShot = scanImageDeviceTask.isCropEdit()
                // Rotation is checked only while hasShot is false, so once set it stays true until
                // it is reset in the reprocessing branch below.
                if (!newGuideActivity.hasShot) newGuideActivity.cropView?.let {
                    val rotated = it.hasRotated()
                    newGuideActivity.hasShot = rotated
                }
                val hasShot = newGuideActivity.hasShot
                newGuideActivity.hasShot = hasShot
                // Reprocessing is skipped only when all three hold: the crop points match, there
                // is no rotation, and the scan file has no pending crop edit.
                if (oldShot && !hasShot && !newShot) {
                    // 裁剪区域与旋转均未改变，无需重新处理
                    emitter.onNext(true)
                    emitter.onComplete()
                } else {
                    // Both flags are cleared first, so the next call compares against a fresh
                    // state.
                    newGuideActivity.hasShot = false
                    scanImageDeviceTask.setCropEdit(false)
                    val cropPoints =
                        newGuideActivity.parsePoints(newGuideActivity.cropView!!.getCropPoints())!!
                    val imagePoints = kotlin.arrayOfNulls<DocPoint>(cropPoints.size)
                    val createTime = scanImageDeviceTask.createTime
                    val name = scanImageDeviceTask.fileName
                    // The path is built from the root dir, createTime and fileName, for example
                    // root/123/photo/a.jpg when createTime is 123 and name is a.jpg.
                    val pathFile = StringBuilder("").append(CommonHelper.getRootDirPath(null))
                        .append("/").append(createTime).append("/").append("photo/")
                        .append(name).toString()
                    val origBitmap = BitmapUtils.decodeBitmapFile(pathFile)
                    var i = 0
                    // The crop view's integer points are converted to float DocPoints for the
                    // processor, keeping their order.
                    while (i < cropPoints.size) {
                        val pointsB0 = cropPoints.get(i)
                        imagePoints[i] =
                            DocPoint(pointsB0!!.x.toFloat(), pointsB0.y.toFloat())
                        i++
                    }
                    val imageProcessor = ServiceManager.get(ScanImageProcessor::class.java)
                    // 第三、四个点的y均为0时视为未裁剪，直接使用原图
                    val bitmap = if (imagePoints[2]!!.y == 0f && imagePoints[3]!!.y == 0f) {
                        origBitmap
                    } else {
                        imageProcessor!!.documentRectifyAlbum(origBitmap, imagePoints, 0)
                    }
                    // If rectification returns null, the original bitmap is used, so the saves
                    // below always have an image.
                    val recti = bitmap ?: origBitmap
                    // The rectified image is written to the temp path before color conversion, so
                    // that file exists even when conversion fails.
                    BitmapUtils.saveJpeg(recti, FilePaths.tempPath(scanImageDeviceTask), true)
                    // The color is written to the scan file and then read back, so the value
                    // passed to convertToColor is the one stored on the file.
                    scanImageDeviceTask.color = 6
                    val result = scanImageDeviceTask.color
                    val convertToColor = imageProcessor!!.convertToColor(recti, result)
                    // A failed conversion still reports success but skips the writes below, so
                    // cropCoords keeps its old value.
                    if (convertToColor == null || convertToColor.filterBitmap == null) {
                        emitter.onNext(true)
                        emitter.onComplete()
                    } else {
                        // A non-zero angle on the scan file rotates the filtered output around its
                        // centre; otherwise the filtered bitmap is saved as is.
                        val photoOutputOri = if (scanImageDeviceTask.angle != 0) {
                            val getAngle = scanImageDeviceTask.angle
                            val filterBit = BitmapUtils.rotateBitmapAroundCenter(
                                convertToColor.filterBitmap,
                                getAngle
                            )!!
                            filterBit
                        } else {
                            val filterBit = convertToColor.filterBitmap!!
                            filterBit
                        }
                        BitmapUtils.saveJpeg(photoOutputOri, FilePaths.tempPhotoPath(scanImageDeviceTask), true)
                        BitmapUtils.saveJpeg(origBitmap, FilePaths.photoPath(scanImageDeviceTask), true)
                        // Bitmaps are recycled only after the saves that read them are done.
                        BitmapUtils.recycleBitmap(convertToColor.filterBitmap)
                        BitmapUtils.recycleBitmap(photoOutputOri)
                        BitmapUtils.recycleBitmap(recti)
                        // The current crop is stored, so the next subscribe call sees matching
                        // points and can take the early exit.
                        scanImageDeviceTask.cropCoords = newGuideActivity.cropView?.getCropPoints()
                        emitter.onNext(true)
                        emitter.onComplete()
                    }
                }
            }

            else -> {
                // 处理示例图片
                val newGuideActivity = baseActivity as NewGuideActivity
                // One timestamp is taken and shared by the photo, temp and OCR directories; the
                // file name uses a separate millisecond reading.
                val currentTime = System.currentTimeMillis()
                val outputSample =
                    newGuideActivity.cacheDir.absolutePath + "/sample_scan.jpg"
                val applicationContext = newGuideActivity.applicationContext
                // 将assets中的示例图片复制到缓存目录
                try {
                    inputStream = applicationContext.assets.open("sample_scan.jpg")
                    // The asset is copied in 1024-byte chunks, writing only the bytes read each
                    // time, until read returns -1.
                    val data = ByteArray(1024) // 读取到的数据
                    var readLength = 0 // 每次读取到的数据的长度
                    var fileSample = File(outputSample)
                    if (!fileSample.exists()) {
                        fileSample.createNewFile()
                    }
                    outputStream = FileOutputStream(fileSample)
                    while (inputStream.read(data).also { readLength = it } != -1) {
                        outputStream.write(data, 0, readLength)
                    }
                    outputStream.flush()
                } catch (e: Exception) {
                    // 复制失败时忽略异常
                } finally {
                    inputStream?.close()
                    outputStream?.close()
                }
                // Rotation and decoding read the cached copy, so the outcome depends on whatever
                // the copy step left in that file.
                val imageRotationDegrees = AppUtils2.getImageRotation(outputSample)
                val originBitmap4 = BitmapUtils.decodeSampledBitmapFromPath(outputSample)
                if (originBitmap4 == null) {
                    // This is the only path in subscribe that signals an error instead of true.
                    emitter.onError(Throwable("bitmap null"))
                    emitter.onComplete()
                } else {
                    val gson = Gson()
                    val documentEnhanceProcessor =
                        ServiceManager.get(ScanImageProcessor::class.java)
                    // The bitmap is rotated upright by its image rotation before detection, so the
                    // corners are found in the same frame as the saved image.
                    val bitmapDeskew = AppUtils2.rotateBitmap(
                        originBitmap4,
                        imageRotationDegrees
                    )
                    val detectedPoints =
                        documentEnhanceProcessor!!.documentCheckPointsAlbum(bitmapDeskew, null)
                    val pageMaskImage = bitmapDeskew!!
                    val points = detectedPoints!!
                    val imageWidth = pageMaskImage.width
                    val imageHeight = pageMaskImage.height
                    // 将检测到的顶点限制在图片范围内
                    for (point in points) {
                        // For example, with a width of 800, an x of -5 becomes 0 and an x of 812
                        // becomes 800; y is clamped the same way against the height.
                        if (point.x < 0) {
                            point.x = 0f
                        }
                        if (point.y < 0) {
                            point.y = 0f
                        }
                        if (point.x > imageWidth) {
                            point.x = imageWidth.toFloat()
                        }
                        if (point.y > imageHeight) {
                            point.y = imageHeight.toFloat()
                        }
                    }
                    val fileContentsManager =
                        CommonUtils2.getFileContentsManager()
                    val photoDir =
                        fileContentsManager.getPhotoDir(currentTime)
                    val photoName = System.currentTimeMillis().toString() + ".jpg"
                    val scanFile = newGuideActivity.scanFile!!
                    // The photo path joins the timestamped photo directory and the generated name,
                    // and fileName keeps the bare name for later path building.
                    scanFile.path = photoDir + photoName
                    scanFile.createTime = currentTime
                    scanFile.albumPath = outputSample
                    scanFile.fileName = photoName
                    scanFile.type = "doc_scan"
                    // The same rule as flag 1 applies: zero y on the third and fourth points keeps
                    // the upright image, and a null rectify result falls back to it.
                    val rectifiedBitmap = if (points.get(2).y == 0f && points.get(3).y == 0f) {
                        pageMaskImage
                    } else {
                        documentEnhanceProcessor.documentRectifyAlbum(
                            pageMaskImage,
                            points,
                            0
                        ) ?: pageMaskImage
                    }
                    // The float corners are truncated to integer Points and serialized with Gson
                    // as the scan file's coords.
                    val pointList = PointList().also {
                        it.points = Array(points.size) { index -> Point(points.get(index).x.toInt(), points.get(index).y.toInt()) }
                    }
                    val coords = gson.toJson(pointList)
                    scanFile.coords = coords
                    // When the upright image itself was kept, the crop covers the full image;
                    // otherwise the detected corners become the crop.
                    if (rectifiedBitmap == pageMaskImage) {
                        scanFile.cropCoords = PointList.getFullImgCropPoints(
                            rectifiedBitmap!!.width,
                            rectifiedBitmap.height
                        )
                    } else {
                        scanFile.cropCoords = coords
                    }
                    AppUtils2.createDirectory(photoDir)
                    // The unrectified upright image goes to the photo path, while the rectified
                    // result is saved to both the temp and the OCR directories.
                    BitmapUtils.saveJpeg(pageMaskImage, photoDir + photoName, true)
                    val photoDir2: IFileContentsManager =
                        CommonUtils2.getFileContentsManager()
                    val tempPathDir =
                        photoDir2.getTempPathDir(scanFile.createTime)
                    AppUtils2.createDirectory(tempPathDir)
                    val pageOutputOri = tempPathDir + photoName
                    BitmapUtils.saveJpeg(rectifiedBitmap, pageOutputOri, true)
                    scanFile.tempPath = pageOutputOri
                    val photoPageHadEditBytes = BitmapUtils.readFileBytes(pageOutputOri)
                    // The image id comes from the hashCode of the temp file's bytes, or is an
                    // empty string when those bytes cannot be read.
                    scanFile.imageId = if (photoPageHadEditBytes != null) photoPageHadEditBytes.hashCode()
                        .toString() else ""
                    val ocrImageDir =
                        CommonUtils2.getFileContentsManager()
                            .getOcrImageDir(currentTime)
                    AppUtils2.createDirectory(ocrImageDir)
                    // The color is set to 6, as in the flag 1 branch, with applyColorStatus reset
                    // to 0.
                    scanFile.color = 6
                    scanFile.applyColorStatus = 0
                    BitmapUtils.saveJpeg(rectifiedBitmap, ocrImageDir + photoName, true)
                    // The rectified bitmap is recycled only after both of its saves.
                    BitmapUtils.recycleBitmap(rectifiedBitmap)
                    scanFile.ocrFilePath = ocrImageDir + photoName
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            }
        }

    }
}
