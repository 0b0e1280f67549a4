/*
 * Groups the cloud-sync helpers for scanned documents. They record sync status in the
 * operation-flow DAO, turn network failures into RspMsg codes, and report per-image sync timing.
 * They also start folder downloads on RxJava streams, gather a folder tree's scan files, and
 * re-render a scan file's image into its tempPath directory. Both download entry points clear the
 * shared `downloading` flag before subscribing. Each passes a Ref holder to
 * FileDownloadSubscriber, so the subscriber can reach the Disposable of its own subscription.
 */
package com.dorrador.bigbang.ocr.cloud.file

import android.text.TextUtils
import kotlin.jvm.internal.Ref
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.common.utils.applySchedulers
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.FileModule
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.doc.jni.DocPoint
import com.xiaojinzi.component.impl.service.ServiceManager
import app.dao.OperationFlowDao
import app.imaging2.ScanImageProcessor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import app.util3.CommonUtils2

object CloudFileSync {

    /**
     * Both download entry points set this to false before they build their stream.
     */
    @JvmField
    var downloading = false

    /**
     * These services are looked up once, when the object is first used. The code below treats
     * fileModule and imageAlbumService as nullable.
     */
    @JvmField
    val syncDao = ServiceManager.get<OperationFlowDao>(OperationFlowDao::class.java)
    @JvmField
    val fileModule = ServiceManager.get<FileModule>(FileModule::class.java)
    @JvmField
    val imageAlbumService =
        ServiceManager.get<ScanImageProcessor>(ScanImageProcessor::class.java)
    @JvmField
    val downloadQueue: ArrayList<Any> = ArrayList()
    @JvmField
    val syncQueue: ArrayList<Any> = ArrayList()

    /**
     * Returns at once when the DAO is missing or querySyncCompleteByFolderId returns a nonzero
     * value. Otherwise it passes status 4 to the OR-update and notifies the listener only when
     * that update returns a nonzero count.
     */
    @JvmStatic
    fun markFolderSynced(folderId: String, progressListener: DownloadListener) {
        (ServiceManager.get<OperationFlowDao>(OperationFlowDao::class.java) ?: return).let { dao ->
            if (dao.querySyncCompleteByFolderId(folderId) != 0)
                return

            val updated = dao.updateFolderSyncStatusWithOrOperation(folderId, 4)
            // the folder is read back after the status update
            dao.queryFolderById(folderId).name
            if (0 != updated) {
                progressListener.onFolderSyncSuccess(folderId)
            }
        }
    }

    /**
     * Network-level failures and any message containing "timeout" map to Int.MAX_VALUE with the
     * generic sync tip. An IOException whose message contains "canceled" (any case) gets
     * 0x7ffffffe, which is Int.MAX_VALUE - 1. Everything else becomes -1 with the server-error
     * tip. The timeout check runs first, so an IOException with the message "Canceled: timeout"
     * gets Int.MAX_VALUE, not 0x7ffffffe.
     */
    @JvmStatic
    fun errorToRspMsg(throwable: Throwable): RspMsg<*> {
        return when (throwable) {
            is UnknownHostException,
            is ConnectException,
            is SocketTimeoutException -> RspMsg<Any>(
                Int.MAX_VALUE,
                AppUtils2.getStringRes(R.string.sync_error_tip)
            )
            else -> throwable.message.orEmpty().let {
                if (!TextUtils.isEmpty(it) && it.lowercase(Locale.getDefault())
                        .contains("timeout")
                ) RspMsg<Any>(
                    Int.MAX_VALUE,
                    AppUtils2.getStringRes(R.string.sync_error_tip)
                )
                else if (throwable is IOException && !TextUtils.isEmpty(it) && it.contains(
                        "Canceled",
                        ignoreCase = true
                    )
                ) RspMsg<Any>(0x7ffffffe, "request is canceled")
                else RspMsg<Any>(-1, AppUtils2.getStringRes(R.string.sync_server_error_tip))
            }
        }
    }

    @JvmStatic
    fun markFileSynced(file: ScanFile) {
        // The status is set on the object first. If the DAO lookup returns null, only this
        // in-memory change remains.
        file.syncStatus = 2
        (ServiceManager.get<OperationFlowDao>(OperationFlowDao::class.java))?.updateScanFile(file)
    }

    @JvmStatic
    fun reportSyncStats(
        startMillis: Int,
        startTime: Long,
        msg: RspMsg<*>?,
        filename: String,
        flag: Boolean
    ) {
        // When msg is null the error text is empty, as on a successful sync.
        val error = msg?.let { rspMsg ->
            "code=${rspMsg.code}, message=${rspMsg.desc}"
        } ?: ""

        // Markers are checked in order, so the first one found wins. For example, "a-org-ocr.jpg"
        // gives 1, "a-a4.jpg" gives 3, and "a.jpg" gives -1.
        val fileType = when {
            filename.contains("-org") -> 1
            filename.contains("-ocr") -> 2
            filename.contains("-a4") -> 3
            else -> -1
        }

        // Names with no known marker are not reported at all.
        if (fileType != -1) {
            val status = if (flag) 1 else 0
            // The elapsed time is measured from startTime up to this call. startMillis is passed
            // through unchanged.
            VCodeTracker.instance.reportImageSync(
                startMillis,
                System.currentTimeMillis() - startTime,
                filename,
                fileType,
                status,
                error
            )
        }
    }

    /**
     * This is the ScanFolderFile variant. Threading comes from applySchedulers, and results go to
     * the retry-aware consumers instead of ProgressConsumer/ErrorConsumer.
     */
    @JvmStatic
    fun downloadFoldersWrapped(
        source: Int,
        folders: List<ScanFolderFile?>,
        type: DownloadType,
        listener: DownloadListener
    ) {
        // The subscriber gets this holder instead of a Disposable, because the Disposable only
        // exists after subscribe returns.
        val subscription = Ref.ObjectRef<Disposable?>()
        downloading = false
        // Same deferred lookup as the other download path. Here the list holds ScanFolderFile
        // items (mode 0) and no `subscribeOn` executor is set.
        subscription.element = (Observable.create(
                FileDownloadSubscriber(
                    folders as List<Any>,
                    type,
                    listener,
                    subscription,
                    source,
                    0
                )
            )).applySchedulers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RetryProgressConsumer(listener),
                RetryErrorConsumer(listener)
            )
    }

    /**
     * Mode 1 marks the list as Folder items. The work runs on the executor from
     * ThreadUtils.getExecutor(-5), and callbacks come back on the main thread.
     */
    @JvmStatic
    fun downloadFolders(
        source: Int,
        folders: List<Folder?>,
        type: DownloadType,
        listener: DownloadListener
    ) {
        val subscription = Ref.ObjectRef<Disposable?>()
        downloading = false
        // The subscriber reads `subscription.element` only when it runs, so it sees the
        // Disposable once this assignment finishes; before that it gets null.
        subscription.element = Observable.create(
            FileDownloadSubscriber(
                folders as List<Any>,
                type,
                listener,
                subscription,
                source,
                1
            )
        )
            .subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-5)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ProgressConsumer(listener),
                ErrorConsumer(listener)
            )
    }

    /**
     * Walks the tree depth-first. A normal folder adds the results of recursing into each child
     * folder, and a scan folder adds its own scan files. A missing folder or an unmatched type
     * yields an empty list.
     */
    @JvmStatic
    fun collectScanFiles(folderId: String): ArrayList<ScanFile> {
        val fileList = ArrayList<ScanFile>()
        val folder = fileModule?.queryFolder(folderId)
        when {
            // The `!!` here cannot fail, because isNormalType only matched after the folder was
            // found.
            CommonUtils2.isNormalType(folder?.type) ->
                fileModule?.queryFolderList(
                    folder!!.id
                )?.let { subFolders ->
                    for (subFolder in subFolders) {
                        fileList.addAll(collectScanFiles(subFolder.id))
                    }

                }
            CommonUtils2.isScanType(folder?.type) ->
                fileModule?.queryScanFileByParentId(folder!!.id)?.let {
                    fileList.addAll(it)
                }

        }
        return fileList
    }

    /**
     * Reads the original photo from rootDir/createTime/photo/fileName. If crop points exist, it
     * rectifies the image with them, then converts the card corners for cards whose cardType is
     * not 7. Without crop points it works on a copy of the decoded bitmap. The rotated result is
     * written as JPEG under rootDir/createTime/tempPath.
     */
    @JvmStatic
    fun rectifyAndSaveScanFile(scanFile: ScanFile) {
        val createTime = scanFile.createTime
        val fileName = scanFile.fileName
        val bitmap =
            BitmapUtils.decodeBitmapFile("${app.common2.AppUtils2.getRootDir2()}/${createTime}/photo/${fileName}")
        val bmp = if (scanFile.cropCoordsPoints != null) {
            // The stored crop points are turned into DocPoint objects, the type that
            // documentRectifyAlbum takes.
            val points = Array(scanFile.cropCoordsPoints.size) {
                DocPoint(scanFile.cropCoordsPoints[it].x, scanFile.cropCoordsPoints[it].y)
            }
            var result = imageAlbumService!!.documentRectifyAlbum(bitmap, points)

            if (scanFile.isCard && scanFile.cardType != 7) {
                result = imageAlbumService.convertCardCorner(result, scanFile.cardType)
            }
            result
        } else {
            BitmapUtils.copyBitmap(bitmap)
        }

        // The decoded source is recycled once bmp has been derived from it.
        bitmap?.recycle()

        // only photo repair and paper erasure files are rotated by their angle
        var result = if (scanFile.angle != 0) {
            // 判断类型
            when (scanFile.type) {
                "photo_repair_scan" -> {
                    AppUtils2.rotateBitmap(bmp, scanFile.angle)
                }

                "paper_erasure" -> {
                    AppUtils2.rotateBitmap(bmp, scanFile.angle)
                }

                else -> bmp
            }
        } else {
            bmp
        }

        // temp 使用tempPath路径
        val filePath =
            "${app.common2.AppUtils2.getRootDir2()}/${scanFile.createTime}/tempPath/${scanFile.fileName}"
        // Saved to tempPath, not photo, so the original photo file is left as it was.
        BitmapUtils.saveJpeg(result, filePath, true)
        result?.recycle()
    }
}
