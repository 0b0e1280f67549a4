/*
 * Gathers the scan files under the given folders and works out which of their remote files are
 * missing locally for the requested DownloadType. It then starts one
 * NetworkManager.downloadScanFile request per missing file and reports through the emitter and
 * listener. mode decides how folders is cast (0 for ScanFolderFile, any other value for Folder)
 * and which of two paths runs. Mode 0 skips file ids already in CloudFileSync.downloadQueue and
 * uses the Retry* action and consumer classes with applySchedulers. Other modes use the Image*
 * classes on a ThreadUtils executor and keep each Disposable in CloudFileSync.syncQueue. Both
 * paths add every requested id to downloadQueue and give all consumers of one batch the same total
 * and AtomicInteger.
 */
package com.dorrador.bigbang.ocr.cloud.file

import com.dorrador.bigbang.ocr.cloud.network.NetworkManager
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.common.utils.applySchedulers
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * 图片下载文件异步回调任务
 */
class FileDownloadSubscriber(
    val folders: List<Any>,
    val type: DownloadType,
    val listener: DownloadListener,
    val disposableRef: Ref.ObjectRef<Disposable?>,
    val sourceType: Int,
    /** [0] 文件夹列表为 ScanFolderFile，其他值为 Folder */
    val mode: Int
) : ObservableOnSubscribe<DownloadProgress> {

    /**
     * Runs once per subscription in two stages: it first builds the full list of DownloadParams
     * for missing files, then starts every download. Apart from the empty case, which emits here
     * directly, progress reaches the emitter only through the consumers.
     */
    override fun subscribe(emitter: ObservableEmitter<DownloadProgress>) {
        val type: DownloadType = type
        // Each entry pairs a remote file id with the local path it will be written to, and one
        // ScanFile can add several entries. For example, type ALL on an A4 card file in mode 0
        // yields origin, OCR and A4 entries, three in all.
        var params = mutableListOf<DownloadParams> ()
        when (mode) {
            0 -> {
                var scanFiles: MutableList<ScanFile> = mutableListOf()
                // Files whose createTime is 0 are dropped before any target path is built from
                // createTime.
                folders.forEach {
                    // The cast throws ClassCastException if mode 0 is used with a list holding
                    // anything other than ScanFolderFile, so mode must match the list contents.
                    it as ScanFolderFile
                    scanFiles.addAll(
                        CloudFileSync
                            .collectScanFiles(it.id)
                            .filter { it.createTime != 0L }
                    )
                }
                // This is the shared set of file ids already requested. In this branch, ids found
                // in it are not requested again, and every new request adds its own id before it
                // starts.
                val downloadQueue = CloudFileSync.downloadQueue
                if (scanFiles.isNotEmpty()) {
                    // 找出未下载的文件
                    val syncDao = CloudFileSync.syncDao
                    // Each file is matched against at most one type branch; a DownloadType not
                    // listed in this chain adds no entries, so total ends up 0.
                    scanFiles.forEach {
                        if (type == DownloadType.ORIGIN) { // 原图
                            // For createTime 123 and fileName a.jpg, the target is
                            // <root>/123/photo/a.jpg, with root taken from getRootDir2.
                            val path = "${app.common2.AppUtils2.getRootDir2()}/${it.createTime}/photo/${it.fileName}"
                            // The entry is added only when nothing is accessible at that path
                            // according to AppUtils.isUriAccessible and originFileId is not
                            // already queued.
                            if (!AppUtils.isUriAccessible(path) && !downloadQueue.contains(
                                    it.originFileId
                                )
                            ) {
                                params.add(
                                    DownloadParams(
                                        type,
                                        it.originFileId,
                                        path,
                                        it
                                    )
                                )
                            }
                        } else if (type == DownloadType.OCR) { // OCR
                            // Word-type files fetch wordFileId into the word folder, and all other
                            // files fetch ocrFileId into tempPhoto. When syncDao is null, every
                            // file takes the tempPhoto branch.
                            if (syncDao != null && syncDao.isWordType(it)) {
                                val path = "${app.common2.AppUtils2.getRootDir2()}/${it.createTime}/word/${it.fileName}"
                                if (!AppUtils.isUriAccessible(path) && !downloadQueue.contains(
                                        it.wordFileId
                                    )
                                ) {
                                    params.add(
                                        DownloadParams(
                                            type,
                                            it.wordFileId,
                                            path,
                                            it
                                        )
                                    )
                                }
                            } else {
                                val path =
                                    "${app.common2.AppUtils2.getRootDir2()}/${it.createTime}/tempPhoto/${it.fileName}"
                                if (!AppUtils.isUriAccessible(path) && !downloadQueue.contains(
                                        it.ocrFileId
                                    )
                                ) {
                                    params.add(
                                        DownloadParams(
                                            type,
                                            it.ocrFileId,
                                            path,
                                            it
                                        )
                                    )
                                }
                            }
                            // This check runs independently of the word/tempPhoto choice above, so
                            // an A4 card file can yield two OCR entries. It is skipped entirely
                            // when syncDao is null.
                            if (syncDao != null && syncDao.isA4CardType(it)) {
                                val path = app.common2.AppUtils2.getA4ImagePath(it)
                                if (!AppUtils.isUriAccessible(path) && !downloadQueue.contains(
                                        it.a4FileId
                                    )
                                ) {
                                    params.add(
                                        DownloadParams(
                                            type,
                                            it.a4FileId,
                                            path,
                                            it
                                        )
                                    )
                                }
                            }
                        } else if (type == DownloadType.ALL) { // 全部
                            // In mode 0, ALL ignores the word type. It checks the photo path, the
                            // temp photo path and, for A4 cards, the A4 path, each built by an
                            // AppUtils2 helper rather than by an inline root-dir string.
                            val photoPath = app.common2.AppUtils2.getPhotoPath(it)
                            if (!AppUtils.isUriAccessible(photoPath) && !downloadQueue.contains(
                                    it.originFileId
                                )
                            ) {
                                params.add(
                                    DownloadParams(
                                        type,
                                        it.originFileId,
                                        photoPath,
                                        it
                                    )
                                )
                            }
                            val tempPhotoPath = app.common2.AppUtils2.getTempPhotoPath(it)
                            if (!AppUtils.isUriAccessible(tempPhotoPath) && !downloadQueue.contains(
                                    it.ocrFileId
                                )
                            ) {
                                params.add(
                                    DownloadParams(
                                        type,
                                        it.ocrFileId,
                                        tempPhotoPath,
                                        it
                                    )
                                )
                            }
                            if (syncDao != null && syncDao.isA4CardType(it)) {
                                val path = app.common2.AppUtils2.getA4ImagePath(it)
                                if (!AppUtils.isUriAccessible(path) && !downloadQueue.contains(
                                        it.a4FileId
                                    )
                                ) {
                                    params.add(
                                        DownloadParams(
                                            type,
                                            it.a4FileId,
                                            path,
                                            it
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // total is fixed before any request starts, so every consumer in the batch is
                // given the same batch size. For example, two files each missing photo and temp
                // photo give total 4.
                val total = params.size
                // One counter starting at 0 is handed to every next and error consumer of this
                // batch, so they all see the same value.
                val activeCount = AtomicInteger(0)
                // Called once before the first request, and also when nothing needs downloading.
                // It receives whatever Disposable disposableRef holds at this moment.
                listener.start(disposableRef.element)
                if (params.size > 0) { // 有待下载文件
                    // All requests are started inside this loop without waiting for each other,
                    // and their results are observed on the Android main thread.
                    params.forEach {
                        // Captured per file just before its request is built, and passed to both
                        // of its consumers.
                        var startTime: Long = System.currentTimeMillis()
                        // The id is queued before the request is created, so a mode-0 collection
                        // made while this download is pending skips it. This method never removes
                        // ids from the queue.
                        downloadQueue.add(it.fileId)
                        (NetworkManager.downloadScanFile(
                                it.scanFile,
                                it.fileId,
                                it.targetPath,
                                RetryImageSyncSuccessAction(it, listener),
                                RetryNoOpAction
                            )).cast(RspMsg::class.java).applySchedulers()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                RetryImageNextConsumer(
                                        sourceType,
                                        startTime,
                                        it,
                                        activeCount,
                                        emitter,
                                        total
                                    ),
                                RetryImageErrorConsumer(
                                        it,
                                        emitter,
                                        total,
                                        activeCount,
                                        sourceType,
                                        startTime
                                    )
                            )
                    }
                } else {
                    // With no missing files, one DownloadProgress is emitted with total 0 and zero
                    // counts. This branch does not call onComplete.
                    emitter.onNext(
                        DownloadProgress(total, 0, 0, "")
                    )
                }
            }
            else -> {
                var disposableRef = disposableRef
                var scanFiles: MutableList<ScanFile> = mutableListOf()
                // Same collection as mode 0, except that each element must be a Folder; any other
                // element type throws ClassCastException at the cast.
                folders.forEach {
                    it as Folder
                    scanFiles.addAll(
                        CloudFileSync
                            .collectScanFiles(it.id)
                            .filter { it.createTime != 0L }
                    )
                }
                // This branch does not consult downloadQueue while collecting, so a file whose
                // download is already pending is added again if its target path is still not
                // accessible.
                if (scanFiles.isNotEmpty()) {
                    // 找出未下载的文件
                    val syncDao = CloudFileSync.syncDao
                    scanFiles.forEach {
                        if (type == DownloadType.ORIGIN) { // 原图
                            val path = "${app.common2.AppUtils2.getRootDir2()}/${it.createTime}/photo/${it.fileName}"
                            if (!AppUtils.isUriAccessible(path)) {
                                params.add(
                                    DownloadParams(
                                        type,
                                        it.originFileId,
                                        path,
                                        it
                                    )
                                )
                            }
                        } else if (type == DownloadType.OCR) { // OCR
                            // Same word/tempPhoto split as in mode 0. With a null syncDao, every
                            // file goes to tempPhoto and no A4 entry is added.
                            if (syncDao != null && syncDao.isWordType(it)) {
                                val path = "${app.common2.AppUtils2.getRootDir2()}/${it.createTime}/word/${it.fileName}"
                                if (!AppUtils.isUriAccessible(path)) {
                                    params.add(
                                        DownloadParams(
                                            type,
                                            it.wordFileId,
                                            path,
                                            it
                                        )
                                    )
                                }
                            } else {
                                val path =
                                    "${app.common2.AppUtils2.getRootDir2()}/${it.createTime}/tempPhoto/${it.fileName}"
                                if (!AppUtils.isUriAccessible(path)) {
                                    params.add(
                                        DownloadParams(
                                            type,
                                            it.ocrFileId,
                                            path,
                                            it
                                        )
                                    )
                                }
                            }
                            if (syncDao != null && syncDao.isA4CardType(it)) {
                                val path = app.common2.AppUtils2.getA4ImagePath(it)
                                if (!AppUtils.isUriAccessible(path)) {
                                    params.add(
                                        DownloadParams(
                                            type,
                                            it.a4FileId,
                                            path,
                                            it
                                        )
                                    )
                                }
                            }
                        } else if (type == DownloadType.WORD_FILE) { // word 文件
                            // WORD_FILE is handled only in this branch. It always targets the word
                            // folder with wordFileId and does not ask syncDao whether the file is
                            // word type; in mode 0 this type adds no entries.
                            val path = "${app.common2.AppUtils2.getRootDir2()}/${it.createTime}/word/${it.fileName}"
                            if (!AppUtils.isUriAccessible(path)) {
                                params.add(
                                    DownloadParams(
                                        type,
                                        it.wordFileId,
                                        path,
                                        it
                                    )
                                )
                            }
                        } else if (type == DownloadType.ALL) { // 全部
                            // Here ALL depends on the word type. A word file yields only its word
                            // document, while any other file yields photo, temp photo and, for A4
                            // cards, the A4 image, which is up to three entries.
                            if (syncDao != null && syncDao.isWordType(it)) {
                                val path = "${app.common2.AppUtils2.getRootDir2()}/${it.createTime}/word/${it.fileName}"
                                if (!AppUtils.isUriAccessible(path)) {
                                    params.add(
                                        DownloadParams(
                                            type,
                                            it.wordFileId,
                                            path,
                                            it
                                        )
                                    )
                                }
                            } else {
                                // The photo and temp photo paths come from AppUtils2 helpers
                                // rather than from the inline root/createTime strings used above.
                                val photoPath = app.common2.AppUtils2.getPhotoPath(it)
                                if (!AppUtils.isUriAccessible(photoPath)) {
                                    params.add(
                                        DownloadParams(
                                            type,
                                            it.originFileId,
                                            photoPath,
                                            it
                                        )
                                    )
                                }
                                val tempPhotoPath = app.common2.AppUtils2.getTempPhotoPath(it)
                                if (!AppUtils.isUriAccessible(tempPhotoPath)) {
                                    params.add(
                                        DownloadParams(
                                            type,
                                            it.ocrFileId,
                                            tempPhotoPath,
                                            it
                                        )
                                    )
                                }
                                // This A4 check sits inside the non-word branch, so in this mode a
                                // word-type A4 card file gets no A4 entry under ALL.
                                if (syncDao != null && syncDao.isA4CardType(it)) {
                                    val path = app.common2.AppUtils2.getA4ImagePath(it)
                                    if (!AppUtils.isUriAccessible(path)) {
                                        params.add(
                                            DownloadParams(
                                                type,
                                                it.a4FileId,
                                                path,
                                                it
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                val total = params.size
                val activeCount = AtomicInteger(0)
                // As in mode 0, listener.start runs before any request and also when the list is
                // empty.
                listener.start(disposableRef.element)
                if (params.size > 0) { // 有待下载文件
                    params.forEach {
                        var startTime: Long = System.currentTimeMillis()
                        // The id is added to the shared queue even though this branch never
                        // checked it. Any mode-0 subscription collecting while it stays queued
                        // will skip this id.
                        CloudFileSync.downloadQueue.add(it.fileId)
                        // Unlike mode 0, the request is subscribed on the executor from
                        // ThreadUtils.getExecutor(-5) rather than through applySchedulers. Its
                        // success and no-op actions are the non-Retry classes, and both consumers
                        // also receive disposableRef.
                        NetworkManager.downloadScanFile(
                            it.scanFile,
                            it.fileId,
                            it.targetPath,
                            ImageSyncSuccessAction(it, listener),
                            NoOpAction
                        ).cast(RspMsg::class.java)
                            .subscribeOn(
                                Schedulers.from(
                                    ThreadUtils.getExecutor(-5)
                                )
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ImageNextConsumer(
                                        sourceType,
                                        startTime,
                                        it,
                                        disposableRef,
                                        activeCount,
                                        emitter,
                                        total
                                    ),
                                ImageErrorConsumer(
                                        it,
                                        emitter,
                                        total,
                                        activeCount,
                                        sourceType,
                                        startTime,
                                        disposableRef
                                    )
                            ).also {
                                // Each download's Disposable is stored in the shared
                                // CloudFileSync.syncQueue, so other code holding that queue can
                                // reach these subscriptions.
                                CloudFileSync.syncQueue.add(it)
                            }
                    }
                } else {
                    // With no missing files, one DownloadProgress with total 0 is emitted, and the
                    // stream is then completed so subscribers receive onComplete.
                    emitter.onNext(
                        DownloadProgress(total, 0, 0, "")
                    )
                    emitter.onComplete()
                }
            }
        }
    }
}
