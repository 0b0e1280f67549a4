/*
 * Presenter that copies scan files into a folder and queues folder work on the heavy-work thread.
 * saveFileList and scheduleIgnoreFolder hide the view and post a CreateFolderTask or
 * LoadFolderListTask to HeavyworkThreadHolder's handler. Each task is kept in a field so it can be
 * referenced later. prepareScanFile renames one file into a folder and does blocking file copies;
 * for one case it also decodes a bitmap and detects its corners. Its coroutine scope is a
 * MainScope that onDestroy cancels.
 */
package app.scan.task

import mvp.model.MvpModel
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import app.common.BitmapUtil
import app.common.FileUtils
import app.raltevel.api.DocumentImageProcessor
import app.file.api.FilePaths
import app.util2.AppUtils
import app.scan.callback.ScanFolderCallback
import app.thread.HeavyworkThreadHolder
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import mvp.presenter.BaseMvpPresenter
import com.xiaojinzi.component.impl.service.ServiceManager
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class ScanFileSavePresenter : BaseMvpPresenter<MvpModel, ScanFolderCallback>(), CoroutineScope {
    val scope = MainScope()

    var pendingFileRunnable: Runnable? = null
    var pendingRunnable: Runnable? = null
    /**
     * Holds the queued LoadFolderListTask so that a newer request or onDestroy can take it off the
     * heavy-work queue.
     */
    var ignoreFolderRunnable: Runnable? = null
    /**
     * Created in init on the main looper; onDestroy clears every callback and message on it.
     */
    var mainHandler: Handler? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        mainHandler = Handler(Looper.getMainLooper())
    }

    fun scheduleIgnoreFolder(ignoreFolderId: String) {
        view?.hide()
        // Removing the previous task first means that two calls made before the first task runs
        // leave only the second one queued; a task that is already running is not stopped.
        if (null != ignoreFolderRunnable) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(ignoreFolderRunnable!!)
        }
        ignoreFolderRunnable = LoadFolderListTask(
            ignoreFolderId,
            this
        )
        HeavyworkThreadHolder.getHandler().post(ignoreFolderRunnable!!)
    }

    fun saveFileList(
        favoriteFolder: ScanFolderFile?,
        selectedFileList: java.util.ArrayList<ScanFile?>?,
        isDefault: Boolean
    ) {
        // A null list does nothing: the view stays visible and no task is posted.
        if (selectedFileList != null) {
            view?.hide()
            pendingFileRunnable =
                CreateFolderTask(
                    selectedFileList,
                    favoriteFolder,
                    this,
                    isDefault
                )
            HeavyworkThreadHolder.getHandler().post(pendingFileRunnable!!)
        }
    }

    fun prepareScanFile(folder: ScanFolderFile, file: ScanFile): ScanFile {
        // These source paths are read before fileId, parentFileId and fileName change. Every
        // FilePaths call after those assignments gives the destination, so each copy runs from the
        // file as it was to the file as it now is.
        val originalPhotoPath = FilePaths.photoPath(file)
        val tempPhotoPath = FilePaths.tempPhotoPath(file)
        val thumbPath = FilePaths.thumbPath(file)
        val a4Path = FilePaths.resolveA4Path(file)
        val ocrTempPath = FilePaths.tempPath(file)
        val cropPath = FilePaths.cropPath(file)
        val effectPath = FilePaths.signaturePath(file)

        file.fileId = AppUtils.generateUuid()
        file.parentFileId = folder.id
        // fileName is the current epoch milliseconds followed by .jpg, and updateTime is read
        // separately, so the two may differ slightly; createTime throws through !! if the folder
        // has none.
        file.fileName = System.currentTimeMillis().toString() + ".jpg"
        file.syncStatus = 0
        file.createTime = folder.createTime!!
        file.updateTime = System.currentTimeMillis()

        // Same type: all seven images are copied (photo, temp photo, thumbnail, A4, temp,
        // signature, crop) and the type is kept. Different type: only the thumbnail is copied up
        // front, and the rest depends on the folder and file types.
        if (folder.type.equals(file.type)) {
            FileUtils.copyFile(originalPhotoPath, FilePaths.photoPath(file))
            file.path = FilePaths.photoPath(file)
            FileUtils.copyFile(tempPhotoPath, FilePaths.tempPhotoPath(file))
            file.ocrFilePath = FilePaths.tempPhotoPath(file)
            FileUtils.copyFile(thumbPath, FilePaths.thumbPath(file))
            FileUtils.copyFile(a4Path, FilePaths.resolveA4Path(file))
            // The A4 copy is always attempted, but a4ImgPath is set only when the source A4 file
            // exists; otherwise the field is left unchanged.
            if (FileUtils.fileExists(a4Path)) {
                file.a4ImgPath = FilePaths.resolveA4Path(file)
            }
            FileUtils.copyFile(ocrTempPath, FilePaths.tempPath(file))
            file.tempPath = FilePaths.tempPath(file)
            FileUtils.copyFile(effectPath, FilePaths.signaturePath(file))
            FileUtils.copyFile(cropPath, FilePaths.cropPath(file))
        } else {
            FileUtils.copyFile(thumbPath, FilePaths.thumbPath(file))

            // Into a certificate folder the file takes its type and gets cardType 20. No A4,
            // crop or signature image is copied.
            if (folder.type.equals("certificate")) {
                file.cardType = 20
                file.type = folder.type
                FileUtils.copyFile(originalPhotoPath, FilePaths.photoPath(file))
                file.path = FilePaths.photoPath(file)
                FileUtils.copyFile(tempPhotoPath, FilePaths.tempPhotoPath(file))
                file.ocrFilePath = FilePaths.tempPhotoPath(file)
                FileUtils.copyFile(ocrTempPath, FilePaths.tempPath(file))
                file.tempPath = FilePaths.tempPath(file)
            } else {
                // A certificate with an A4 image becomes a plain image. The A4 image replaces both
                // the photo and the temp photo, and rotation, crop edit, color and watermark are
                // reset. Its corners are detected again and the A4 fields are cleared.
                if (file.type.equals("certificate") && 1 == file.haveA4Image) {
                    FileUtils.copyFile(a4Path, FilePaths.photoPath(file))
                    file.path = FilePaths.photoPath(file)
                    FileUtils.copyFile(a4Path, FilePaths.tempPhotoPath(file))
                    file.ocrFilePath = FilePaths.tempPhotoPath(file)
                    file.angle = 0
                    file.isCropEdit = 0
                    file.color = 0
                    file.watermark = ""
                    // The photo is decoded, written to an in-memory JPEG at quality 100 and
                    // decoded again from those bytes, and the first bitmap is recycled. An
                    // IOException is only printed, and the code goes on with decodedBitmap as it
                    // stands.
                    var decodedBitmap =
                        BitmapUtil.decodeSampledBitmapFromPath(FilePaths.photoPath(file))
                    try {
                        ByteArrayOutputStream().use { outputStream ->
                            decodedBitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                100,
                                outputStream
                            )
                            val byteData = outputStream.toByteArray()
                            BitmapUtil.recycleBitmap(decodedBitmap)
                            decodedBitmap = BitmapUtil.decodeByteArray(byteData)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // The bitmap returned by rotateBitmap with angle 0 is the detection input and
                    // also supplies the size used for clamping and for the full-image cropCoords.
                    val rotatedBitmap = AppUtils.rotateBitmap(0, decodedBitmap)
                    // The !! throws NullPointerException if ServiceManager returns no
                    // DocumentImageProcessor.
                    val docDetector = ServiceManager.get(
                        DocumentImageProcessor::class.java
                    )!!
                    val cropPoints = docDetector.detectDocumentPoints(rotatedBitmap, null)
                    val imgWidth = rotatedBitmap.width
                    val imgHeight = rotatedBitmap.height

                    // Clamp the detected corners to the bitmap bounds
                    for (point in cropPoints) {
                        // For example, on an 800x1000 bitmap a corner at (-5, 1200) ends up as (0,
                        // 1000).
                        if (point!!.x < 0.0) {
                            point.setX(0f)
                        }
                        if (point.y < 0.0) {
                            point.setY(0f)
                        }
                        if (point.x > imgWidth) {
                            point.setX(imgWidth.toFloat())
                        }
                        if (point.y > imgHeight) {
                            point.setY(imgHeight.toFloat())
                        }
                    }

                    // Float corners become Points by truncation toward zero, so 12.7 becomes 12;
                    // null entries stay null in the array.
                    val intPoints = arrayOfNulls<Point>(cropPoints.size)
                    for (i in cropPoints.indices) {
                        val currentPoint = cropPoints[i]
                        if (null != currentPoint) {
                            intPoints[i] = Point(currentPoint.x.toInt(), currentPoint.y.toInt())
                        }
                    }

                    val pointListObj = PointList()
                    pointListObj.points = intPoints
                    val pointsGson = Gson()
                    val pointsJson = pointsGson.toJson(pointListObj)
                    // coords keeps the detected corners as JSON, while cropCoords gets the
                    // full-image points for the rotated bitmap's size.
                    file.coords = pointsJson

                    file.cropCoords = PointList.getFullImgCropPoints(
                        rotatedBitmap.width,
                        rotatedBitmap.height
                    )
                    file.applyColorStatus = 0
                    file.groupId = ""
                    // With haveA4Image cleared, a later pass through this method will not take the
                    // A4 branch again for this file.
                    file.haveA4Image = 0
                    file.a4ImgPath = null
                } else if (file.type.equals("photo_repair_scan")) {
                    // photo_repair_scan: the temp photo becomes the photo, and the crop image
                    // becomes the temp photo.
                    FileUtils.copyFile(tempPhotoPath, FilePaths.photoPath(file))
                    file.path = FilePaths.photoPath(file)
                    FileUtils.copyFile(cropPath, FilePaths.tempPhotoPath(file))
                    file.ocrFilePath = FilePaths.tempPhotoPath(file)
                } else if (file.type.equals("paper_erasure")) {
                    // paper_erasure: the temp photo becomes both the photo and the temp photo, and
                    // angle and crop edit are reset. Any other type copies photo, temp photo and
                    // temp unchanged.
                    FileUtils.copyFile(tempPhotoPath, FilePaths.photoPath(file))
                    file.path = FilePaths.photoPath(file)
                    FileUtils.copyFile(tempPhotoPath, FilePaths.tempPhotoPath(file))
                    file.ocrFilePath = FilePaths.tempPhotoPath(file)
                    file.angle = 0
                    file.isCropEdit = 0
                } else {
                    FileUtils.copyFile(originalPhotoPath, FilePaths.photoPath(file))
                    file.path = FilePaths.photoPath(file)
                    FileUtils.copyFile(tempPhotoPath, FilePaths.tempPhotoPath(file))
                    file.ocrFilePath = FilePaths.tempPhotoPath(file)
                    FileUtils.copyFile(ocrTempPath, FilePaths.tempPath(file))
                    file.tempPath = FilePaths.tempPath(file)
                }
                // The file takes the folder's type.
                file.type = folder.type
            }
        }
        return file
    }

    override fun onDestroy() {
        // Coroutines started in this scope are cancelled first; the null token passed to
        // removeCallbacksAndMessages clears everything queued on mainHandler.
        scope.cancel()
        // A queued save or move (pendingFileRunnable) is left to run, so the files are still saved.
        ignoreFolderRunnable?.let { HeavyworkThreadHolder.getHandler().removeCallbacks(it) }
        mainHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
