/*
 * Posts image-loading and folder-move work to a main-thread handler, and rewrites a ScanFile so it
 * can live in a target folder. loadImage and addFilesToFolder each show the view's loading state,
 * then post a task object built with this presenter. loadImage first removes its previous task, so
 * a load that has not started yet is dropped for the new one. fillScanFile is a static helper. It
 * gives the file a new id, parent, name and times, then copies its image files from the old
 * locations to the new ones. When the folder type differs from the file type, it also converts the
 * record.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import app.common2.AppUtils2 as FilePaths2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.xiaojinzi.component.impl.service.ServiceManager
import app.util2.AppUtils
import handler.MainHandler
import app.imaging2.ScanImageProcessor
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import presenter.BasePresenter
import app.scanutil.ScanUtils

class ScanFilePresenter : BasePresenter(), CoroutineScope by MainScope() {
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The last task posted by loadImage, kept so the next call can take it off the handler queue.
     */
    private var pendingLoadTask: TaskRunnable? = null
    /**
     * Overwritten on each addFilesToFolder call; an earlier post is not removed from the queue.
     */
    var pendingFolderTask: Runnable? = null
    var imageProcessor: Runnable? = null


    override fun onDestroy() {
        detachView()
    }

    //加载图片
    fun loadImage(pathImage: String?) {
        view?.showLoading()
        // removeCallbacks only drops the previous task if it is still queued; a task that has
        // already run is unaffected.
        if (pendingLoadTask != null) {
            MainHandler.getHandler().removeCallbacks(pendingLoadTask!!)
        }
        pendingLoadTask = TaskRunnable(pathImage, this, 7)
        MainHandler.getHandler().post(pendingLoadTask!!)
    }

    fun addFilesToFolder(toFolder: ScanFolderFile?, fileList: ArrayList<ScanFile>?, ocr: Boolean) {
        // A null list returns before showing loading or posting anything; an empty list still
        // posts a task.
        if (fileList==null){
            return
        }
        view?.showLoading()
        // toFolder may be null here; the task receives it unchanged along with the ocr flag.
        pendingFolderTask = PresenterTaskRunnable2(fileList, toFolder, this, null, ocr, 5)
        MainHandler.getHandler().post(pendingFolderTask!!)

    }


    companion object{
        /**
         * JvmStatic lets Java callers call fillScanFile on the class directly.
         */
        @JvmStatic
        fun fillScanFile(
            toFolder: ScanFolderFile?,
            scanFile: ScanFile
        ) {
            // These source paths are read before the fields below are reassigned. Each later
            // getter call runs after the reassignment, and each copy pairs an old path with the
            // getter's new result.
            val originPath: String = FilePaths2.getPhotoPath(scanFile)
            val ocrPath: String = FilePaths2.getTempPhotoPath(scanFile)
            val scanThumbPath = FilePaths2.getScanThumbPath(scanFile)
            val originA4ImgPath = FilePaths2.getA4ImagePath(scanFile)
            val tempPath = FilePaths2.getTempPath(scanFile)
            val cropPath = FilePaths2.getCropPath(scanFile)
            val signaturePath = FilePaths2.getSignaturePath(scanFile)
            // Id, parent, name (current millis plus .jpg) and times are set before any copy,
            // because every destination getter is called after these assignments.
            scanFile.fileId = ToastUtils.randomUuid()
            scanFile.parentFileId = toFolder?.id
            scanFile.fileName = System.currentTimeMillis().toString() + ".jpg"
            scanFile.syncStatus = 0
            // toFolder must not be null: the !! throws otherwise. After this line toFolder is
            // smart-cast to non-null, so later lines read toFolder.type without a safe call.
            scanFile.createTime = toFolder?.createTime!!
            scanFile.updateTime = System.currentTimeMillis()
            // Same type: every related image is copied. path, ocrFilePath and tempPath are set to
            // the new locations, while the thumbnail, signature and crop copies change no field.
            if (toFolder.type.equals(scanFile.type)) {
                AppUtils2.copyFileOrDir(
                    originPath,
                    FilePaths2.getPhotoPath(scanFile)
                )
                scanFile.path = FilePaths2.getPhotoPath(scanFile)
                AppUtils2.copyFileOrDir(
                    ocrPath,
                    FilePaths2.getTempPhotoPath(scanFile)
                )
                scanFile.ocrFilePath = FilePaths2.getTempPhotoPath(scanFile)
                AppUtils2.copyFileOrDir(
                    scanThumbPath,
                    FilePaths2.getScanThumbPath(scanFile)
                )
                AppUtils2.copyFileOrDir(
                    originA4ImgPath,
                    FilePaths2.getA4ImagePath(scanFile)
                )
                // a4ImgPath moves only if the source A4 image was accessible; otherwise the field
                // keeps its old value.
                if (originA4ImgPath != null && AppUtils2.isUriAccessible(originA4ImgPath)) {
                    scanFile.a4ImgPath = FilePaths2.getA4ImagePath(scanFile)
                }
                AppUtils2.copyFileOrDir(
                    tempPath,
                    FilePaths2.getTempPath(scanFile)
                )
                scanFile.tempPath = FilePaths2.getTempPath(scanFile)
                AppUtils2.copyFileOrDir(
                    signaturePath,
                    FilePaths2.getSignaturePath(scanFile)
                )
                AppUtils2.copyFileOrDir(
                    cropPath,
                    FilePaths2.getCropPath(scanFile)
                )
            } else { //类型不同时按目标文件夹类型转换
                // The thumbnail is copied in every conversion case.
                AppUtils2.copyFileOrDir(
                    scanThumbPath,
                    FilePaths2.getScanThumbPath(scanFile)
                )
                // Moving into a certificate folder changes cardType and type before the copies.
                // Photo, ocr and temp images are carried over, but the crop, signature and A4
                // images are not.
                if (toFolder.type.equals("certificate")){
                    scanFile.cardType = 20
                    scanFile.type = toFolder.type
                    AppUtils2.copyFileOrDir(
                        originPath,
                        FilePaths2.getPhotoPath(scanFile)
                    )
                    scanFile.path = FilePaths2.getPhotoPath(scanFile)
                    AppUtils2.copyFileOrDir(
                        ocrPath,
                        FilePaths2.getTempPhotoPath(scanFile)
                    )
                    scanFile.ocrFilePath = FilePaths2.getTempPhotoPath(scanFile)
                    AppUtils2.copyFileOrDir(
                        tempPath,
                        FilePaths2.getTempPath(scanFile)
                    )
                    scanFile.tempPath = FilePaths2.getTempPath(scanFile)
                } else {
                    // A certificate with an A4 image that goes to another type is rebuilt from
                    // that A4 image. The image is copied to both the photo and temp-photo
                    // locations, and edit state such as angle, crop flag, color and watermark is
                    // reset.
                    if (scanFile.type.equals("certificate") && scanFile.haveA4Image == 1){
                        AppUtils2.copyFileOrDir(
                            originA4ImgPath,
                            FilePaths2.getPhotoPath(scanFile)
                        )
                        scanFile.path = FilePaths2.getPhotoPath(scanFile)
                        AppUtils2.copyFileOrDir(
                            originA4ImgPath,
                            FilePaths2.getTempPhotoPath(scanFile)
                        )
                        scanFile.ocrFilePath = FilePaths2.getTempPhotoPath(scanFile)
                        scanFile.angle = 0
                        scanFile.setIsCropEdit(0)
                        scanFile.color = 0
                        scanFile.watermark = ""
                        // 重新编码为JPEG后再解码，作为编辑图像
                        var bitmap = BitmapUtils.decodeSampledBitmapFromPath(FilePaths2.getPhotoPath(scanFile))
                        try {
                            ByteArrayOutputStream().use { stream ->
                                bitmap!!.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    stream
                                )
                                val bts = stream.toByteArray()
                                // The source bitmap is recycled only after toByteArray has
                                // captured its bytes, and then replaced by a bitmap decoded from
                                // those bytes.
                                BitmapUtils.recycleBitmap(bitmap)
                                bitmap = BitmapFactory.decodeByteArray(bts, 0, bts.size)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        val ori = AppUtils2.rotateBitmap(bitmap, 0)
                        val scanImageProcessor =
                            ServiceManager.get(ScanImageProcessor::class.java)!!
                        val image =
                            scanImageProcessor.documentCheckPointsAlbum(ori, null)
                        val dst = ScanUtils.clampCornerPoints(ori!!, image)
                        val cornerPoints =
                            arrayOfNulls<Point>(dst.size)
                        // Null entries of dst stay null in cornerPoints; the others are truncated
                        // toward zero, so (12.8, 40.3) becomes (12, 40).
                        for ((index, doc) in dst.withIndex()) {
                            if (doc != null) {
                                cornerPoints[index] = Point(doc.x.toInt(), doc.y.toInt())
                            }
                        }
                        val pointList = PointList()
                        pointList.points = cornerPoints
                        // coords stores the detected corners as PointList JSON. cropCoords is
                        // computed separately from ori's width and height.
                        val coords: String = Gson().toJson(pointList)
                        scanFile.coords = coords
                        scanFile.cropCoords =
                            PointList.getFullImgCropPoints(ori.width, ori.height)
                        scanFile.applyColorStatus = 0
                        scanFile.groupId = ""
                        // haveA4Image and a4ImgPath are cleared last, so the rebuilt record no
                        // longer refers to an A4 image.
                        scanFile.haveA4Image = 0
                        scanFile.a4ImgPath = null
                    }else if (scanFile.type.equals("photo_repair_scan")){
                        // For this type the source ocr image becomes the main photo and the crop
                        // image becomes the ocr image; tempPath is left as it was.
                        AppUtils2.copyFileOrDir(
                            ocrPath,
                            FilePaths2.getPhotoPath(scanFile)
                        )
                        scanFile.path = FilePaths2.getPhotoPath(scanFile)
                        AppUtils2.copyFileOrDir(
                            cropPath,
                            FilePaths2.getTempPhotoPath(scanFile)
                        )
                        scanFile.ocrFilePath = FilePaths2.getTempPhotoPath(scanFile)
                    } else if (scanFile.type.equals("paper_erasure")) {
                        // The ocr image is copied to both the photo and ocr locations, and angle
                        // and crop-edit flag are reset.
                        AppUtils2.copyFileOrDir(
                            ocrPath,
                            FilePaths2.getPhotoPath(scanFile)
                        )
                        scanFile.path = FilePaths2.getPhotoPath(scanFile)
                        AppUtils2.copyFileOrDir(
                            ocrPath,
                            FilePaths2.getTempPhotoPath(scanFile)
                        )
                        scanFile.ocrFilePath = FilePaths2.getTempPhotoPath(scanFile)
                        scanFile.angle = 0
                        scanFile.setIsCropEdit(0)
                    } else{
                        // Any other source type copies photo, ocr and temp images one to one, as
                        // the same-type branch does for these three.
                        AppUtils2.copyFileOrDir(
                            originPath,
                            FilePaths2.getPhotoPath(scanFile)
                        )
                        scanFile.path = FilePaths2.getPhotoPath(scanFile)
                        AppUtils2.copyFileOrDir(
                            ocrPath,
                            FilePaths2.getTempPhotoPath(scanFile)
                        )
                        scanFile.ocrFilePath = FilePaths2.getTempPhotoPath(scanFile)
                        AppUtils2.copyFileOrDir(
                            tempPath,
                            FilePaths2.getTempPath(scanFile)
                        )
                        scanFile.tempPath = FilePaths2.getTempPath(scanFile)
                    }
                    // For every non-certificate target the type changes after the copies; the
                    // certificate branch changed it before them.
                    scanFile.type = toFolder.type
                }
            }
        }
    }
}
