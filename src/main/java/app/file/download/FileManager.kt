/*
 * Downloads scanned-image files for folders and keeps the bookkeeping around those downloads.
 * downloadFolders and downloadScanFolders each start an Rx Observable. Its subscriber runs on the
 * ThreadUtils executor, and progress and errors reach the listener on the main thread. The
 * subscribers call back into getScanFilesInFolder to collect files and use downloadingIds so the
 * same image is not started twice. buildErrorMsg and reportDownloadEvent turn request outcomes
 * into an RspMsg and a timing event, the sync-status helpers write through the ScanFileStore
 * service, and processAndSaveImage rebuilds a processed JPEG from a stored photo.
 */
package app.file.download

import android.annotation.SuppressLint
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import app.common.BitmapUtil
import app.raltevel.api.DocumentImageProcessor
import app.file.store.ScanFileService
import app.file.store.ScanFileStore
import app.report.EventReporter
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.doc.jni.DocPoint
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import kotlin.jvm.internal.Ref

@SuppressLint("CheckResult")
object FileManager {

    /**
     * downloadFolders and downloadScanFolders reset this to false when they start; nothing in this
     * object reads it.
     */
    @JvmField
    var downloading = false
    /**
     * The service is looked up once when the object is initialised, and the lookup may return
     * null, so callers reach it through safe calls.
     */
    val fileService: ScanFileStore? =  ServiceManager . get (ScanFileStore::class.java)

    val folderService: ScanFileService? = ServiceManager.get(ScanFileService::class.java)

    // ids of images whose download has already been started
    @JvmField
    val downloadingIds: MutableList<String> = ArrayList()

    /**
     * The listener is told the folder synced only when countFlows is 0 and countByParent with
     * status value 4 returns a nonzero count. In every other case nothing is reported. If the
     * store cannot be found, the call does nothing.
     */
    @JvmStatic
    fun checkFolderSyncStatus(folderId: String, listener: DownloadListener) {
        val scanFileService = ServiceManager.get(ScanFileStore::class.java)
        if (scanFileService != null) {
            if (scanFileService.countFlows(folderId) == 0) {

                val ret = scanFileService.countByParent(folderId, 4)
                val folder = scanFileService.getFolderById(folderId)
                LogUtils.log(
                    true,
                    "FileManager",
                    AppUtils.newBuilderThree(
                        "<checkAndUpdateFolderSyncStatus> all scanFile image is download complete, update folder sync status to DONE, folderId = ",
                        folderId,
                        ", folderName = "
                    ).append(folder.name).append(", ret = ").append(ret).toString()
                )
                if (ret != 0) {
                    listener.onFolderSyncSuccess(folderId)
                }
            }
        }
    }


    /**
     * Only status values 0 through 4 are accepted; any other value leaves the ScanFile unchanged
     * and saves nothing. The field is set before saving so the stored record carries the new
     * value.
     */
    @JvmStatic
    fun updateScanFileSyncStatus(scanFile: ScanFile, syncStatus: Int) {

        if (syncStatus == 0 ||
            syncStatus == 1 ||
            syncStatus == 2 ||
            syncStatus == 3 ||
            syncStatus == 4
        ) {
            scanFile.syncStatus = syncStatus
            val scanFileService = ServiceManager.get(ScanFileStore::class.java)
            scanFileService?.saveScanFile(scanFile)

            LogUtils.log(true, "FileManager", "<updateScanFileSyncStatus> update scanFile sync status to DONE, scanFileId = " + scanFile.fileId)

        }
    }


    /**
     * A failure is mapped to one of three results, tested in order. Network-style exceptions, or
     * any message containing "timeout" in the default-locale lowercase, give Integer.MAX_VALUE. An
     * IOException whose message contains "Canceled" in any case gives Integer.MAX_VALUE - 1.
     * Anything else gives -1. Example: IOException("Canceled") gives MAX_VALUE - 1, but
     * IOException("Canceled after timeout") gives MAX_VALUE because the timeout test runs first.
     */
    fun buildErrorMsg(e: Throwable): RspMsg<Any> {
        val isTimeout = e is UnknownHostException || e is ConnectException
                || e is SocketTimeoutException || !TextUtils.isEmpty(
                e.message
            ) && e.message!!.lowercase(Locale.getDefault()).contains("timeout")
        return if (isTimeout) {
            RspMsg<Any>(Integer.MAX_VALUE, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.sync_error_tip))
        } else if (e is IOException && !TextUtils.isEmpty(e.message)&&e.message!!.contains("Canceled", true)) {
            RspMsg<Any>(Integer.MAX_VALUE - 1, "request is canceled")
        } else {
            RspMsg<Any>(-1, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.sync_server_error_tip))
        }
    }

    /**
     * The Ref holder is handed to the subscriber and receives the subscription's Disposable once
     * subscribe returns, so both sides share one handle. Progress goes to DownloadProgressConsumer
     * and errors to DownloadErrorHandler on the main thread.
     */
    @SuppressLint("CheckResult")
    fun downloadFolders(
        retryCount: Int,
        folders: List<Folder>,
        type: DownloadType,
        listener: DownloadListener
    ) {
        val dispose = Ref.ObjectRef<Disposable?>()
        downloading = false//下载任务
        dispose.element = Observable.create(
            FolderDownloadSubscriber(
                folders, type, listener, dispose, retryCount
            )
        )
            .subscribeOn(Schedulers.from(ThreadUtils.getExecutor()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DownloadProgressConsumer(listener),
                DownloadErrorHandler(listener)
            )

    }

    /**
     * This follows the same flow as downloadFolders for ScanFolderFile lists, with
     * ScanFolderDownloadSubscriber, DownloadProgressHandler and DownloadErrorConsumer.
     */
    @SuppressLint("CheckResult")
    fun downloadScanFolders(
        retryCount: Int,
        folders: List<ScanFolderFile>,
        type: DownloadType,
        listener: DownloadListener
    ) {
        val dispose = Ref.ObjectRef<Disposable?>()
        downloading = false//下载任务
        dispose.element = Observable.create(
            ScanFolderDownloadSubscriber(
                folders,
                type,
                listener,
                dispose,
                retryCount
            )
        )
            .subscribeOn(Schedulers.from(ThreadUtils.getExecutor()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DownloadProgressHandler(listener),
                DownloadErrorConsumer(listener)
            )

    }

    /**
     * Files are collected recursively. A "normal" folder contributes the files of each child
     * folder, and a folder of one of the listed scan types contributes its own files. Any other
     * type, an empty type or a missing folder yields an empty list. Nesting depth sets recursion
     * depth.
     */
    @JvmStatic
    fun getScanFilesInFolder(folderId: String): List<ScanFile> {
        val files: MutableList<ScanFile> = ArrayList()
        val folder: Folder? = folderService?.getFolderByName(folderId)
        if (!TextUtils.isEmpty(folder?.type) &&
            ("normal".equals(folder?.type, ignoreCase = true))
        ) {
            val childrenFolders: List<Folder>? = folderService?.getFoldersByName(folder!!.id)
            if (childrenFolders != null) {
                for (childrenFolder in childrenFolders) {
                    val childrenFiles = getScanFilesInFolder(childrenFolder.id)
                    files.addAll(childrenFiles)
                }
            }
        } else if (!TextUtils.isEmpty(folder?.type) && (
                    "doc_scan".equals(folder?.type, ignoreCase = true) ||
                            "table".equals(
                                folder?.type,
                                ignoreCase = true
                            ) ||
                            "recognize".equals(
                                folder?.type,
                                ignoreCase = true
                            ) ||
                            "certificate".equals(
                                folder?.type,
                                ignoreCase = true
                            ) ||
                            "photo_repair_scan".equals(
                                folder?.type,
                                ignoreCase = true
                            ) ||
                            "photo_translate".equals(
                                folder?.type,
                                ignoreCase = true
                            ) ||
                            "photo_oral_correction".equals(
                                folder?.type,
                                ignoreCase = true
                            ) ||
                            "paper_erasure".equals(
                                folder?.type,
                                ignoreCase = true
                            )
                    )
        ) {
            val scanFiles = folderService?.getScanFilesByFolder(folder!!.id)
            if (scanFiles != null) {
                files.addAll(scanFiles)
            }
        }
        return files
    }


    /**
     * The source photo is read from the createTime "/photo/" directory, and the result is written
     * as a JPEG with the same file name under "/tempPath/".
     */
    fun processAndSaveImage(scanFile: ScanFile) {
        var processedBitmap: Bitmap?
        var createTime = scanFile.createTime
        var fileName = scanFile.fileName
        val sourceBuilder = StringBuilder()
        AppUtils.appendRootDirPath("fileContentsManager().rootDir", sourceBuilder, '/', createTime, "/photo/")
        val sourcePath = sourceBuilder.append(fileName).toString()

        val bitmap = BitmapFactory.decodeFile(sourcePath)
        // With crop points, the photo is cropped to them, and card scans whose cardType is not 7
        // also get a filter chosen by cardType. Without points, the photo is only copied to
        // ARGB_8888.
        if (scanFile.cropCoordsPoints != null) {
            val points = scanFile.cropCoordsPoints?.map { DocPoint(it.x, it.y) }
            processedBitmap = docImgServiceImp!!.cropByPoints(bitmap, points!!.toTypedArray())
          if(scanFile.isCard && scanFile.cardType != 7){
              processedBitmap = docImgServiceImp!!.applyFilter(processedBitmap,scanFile.cardType)
          }

        } else {
            processedBitmap = BitmapUtil.copyToArgb8888(bitmap)
        }
        bitmap?.recycle()
        if (scanFile.angle != 0) { // 细节矫正和扫灰会做旋转
            // Rotation by angle applies only to these two types; other types keep the unrotated
            // bitmap even when the angle is nonzero.
            if (scanFile.type == "photo_repair_scan" ||
                scanFile.type == "paper_erasure") {
                processedBitmap =
                    AppUtils.rotateBitmap(scanFile.angle, processedBitmap)
            }
        }

        createTime = scanFile.createTime
        fileName = scanFile.fileName
        val targetBuilder = StringBuilder()
        AppUtils.appendRootDirPath("fileContentsManager().rootDir", targetBuilder, '/', createTime, "/tempPath/")
        val targetPath = targetBuilder.append(fileName).toString()

        BitmapUtil.saveBitmapJpg(processedBitmap, targetPath)
        // The processed bitmap is recycled once the JPEG is written and is not returned.
        processedBitmap?.recycle()
    }

    fun reportDownloadEvent(
        errCode: Int,
        startTime: Long,
        imageId: String,
        isSuccessful: Boolean,
        rspMsg: RspMsg<*>
    ) {
        // The description takes the form "code=<code>, message=<desc>", and the reported duration
        // is the current time minus startTime.
        val desc = StringBuilder().append("code=").append(rspMsg.code)
            .append(", message=").append(rspMsg.desc).toString()
        val type: Int
        // The kind comes from the first marker found in the id: "-org" gives 1, "-ocr" gives 2 and
        // "-a4" gives 3. An id such as "x-org-ocr" reports 1 because "-org" is checked first, and
        // an id with none of the markers sends no event.
        type = if (imageId.contains("-org")) {
            1
        } else if (imageId.contains("-ocr")) {
            2
        } else if (imageId.contains("-a4")) {
            3
        } else {
            -1
        }
        if (type != -1) {
            EventReporter.instance.reportImageTrigger(
                imageId,
                errCode, System.currentTimeMillis() - startTime, type, if (isSuccessful) 1 else 0, desc
            )
        }
    }

    /**
     * This service is looked up at initialisation; processAndSaveImage dereferences it for
     * cropping and filtering.
     */
    var docImgServiceImp: DocumentImageProcessor? = ServiceManager.get(DocumentImageProcessor::class.java)



}
