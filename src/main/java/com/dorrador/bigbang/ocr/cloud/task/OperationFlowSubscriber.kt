/*
 * Applies one pending cloud operation record to local storage as an RxJava Observable source,
 * picking the scan-file path or the folder path from mode. Both paths fail the stream with a
 * MyThrowable and set hasPendingFlow on the owner when the owner's taskStatus check returns true.
 * Scan files carrying recognized text or tables, and folder sort records, pass the emitter to
 * network consumers, which finish the stream. Other records update the local repository, delete
 * the operation record, and emit a value before completing.
 */
package com.dorrador.bigbang.ocr.cloud.task

import android.text.TextUtils
import app.cloud.sync2.FolderSortUpdater
import app.cloud.sync2.RecognizeContentConsumer
import app.cloud.sync2.RecognizeContentErrorConsumer
import app.cloud.sync2.RecognizeErrorConsumer
import com.dorrador.bigbang.ocr.common.utils.applySchedulers
import app.log2.Logger
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import com.dorrador.bigbang.ocr.cloud.file.CallbackConsumer
import com.dorrador.bigbang.ocr.cloud.network.NetworkManager
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 处理云操作记录：[doScanFile] 处理扫描文件，[doFolder] 处理文件夹。
 */
class OperationFlowSubscriber : ObservableOnSubscribe<Any> {
    val owner: DataToDoTask
    val mode: Int
    val flow: OperationFlow

    /**
     * Owner-first argument order sets mode 0, so subscribe runs doScanFile.
     */
    constructor(owner: DataToDoTask, flow: OperationFlow) {
        this.owner = owner
        this.mode = 0
        this.flow = flow
    }

    /**
     * Flow-first argument order sets mode 1, so subscribe runs doFolder; the argument order alone
     * chooses the path.
     */
    constructor(flow: OperationFlow, owner: DataToDoTask) {
        this.owner = owner
        this.mode = 1
        this.flow = flow
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Any mode other than 0 takes the folder path.
        when (mode) {
            0 -> doScanFile(emitter)
            else -> doFolder(emitter)
        }
    }

    private fun doScanFile(emitter: ObservableEmitter<Any>) {
        // This check runs before any repository access, so a stopped task leaves local data
        // untouched and marks the flow as still pending.
        if (owner.taskStatus?.check() == true) {
            owner.hasPendingFlow = true
            emitter.onError(MyThrowable(2147483646))
            return
        }

        val fileRepo = owner.operationRepo
        // A null file or a missing 0x20 flag completes without emitting a value.
        var file = fileRepo?.operationToScanFile(flow)
        // 只处理状态带有 0x20 标记的操作
        if (file == null || flow.status and 0x20 != 0x20) {
            emitter.onComplete()
            return
        }

        // Requests go to the network when fType is 3 and either the content has recognized text or
        // a table, or type is 1 or 2; delete and move still fall through to the local switch
        // below.
        var fileTidList: MutableList<String?> = ArrayList<String?>()
        // 识别结果（文字或表格）的更新通过网络请求处理
        if (flow.fType == 3
            && (flow.scanFileContent.hasRecText() || flow.scanFileContent.hasRecTable()
                    || flow.type == 2 || flow.type == 1)
        ) {
            if (flow.opType != "delete" && flow.opType != "move") {
                if (flow.opType == "update") { // 删除原文件.
                    AppUtils.deleteFileByPath(
                        StringBuilder().append(app.common2.AppUtils2.getRootDir2()).append("/").append(file.createTime).append("/tempPhoto/")
                            .append(file.fileName).toString()
                    )
                } else if (flow.opType == "retake") { // 删除原文件.
                    AppUtils.deleteFileByPath(app.common2.AppUtils2.getTempPhotoPath(file))
                    AppUtils.deleteFileByPath(app.common2.AppUtils2.getPhotoPath(file))
                }

                // Recognized content decides the IDs: with both text and table the list is
                // [tableFileId, recognizeFileId] and two queries start. Without recognized
                // content, type 2 adds recognizeFileId and type 1 adds tableFileId.
                if (flow.scanFileContent.hasRecText() || flow.scanFileContent.hasRecTable()) {
                    if (flow.scanFileContent.hasRecTable()) {
                        fileTidList.add(file.tableFileId)
                    }
                    if (flow.scanFileContent.hasRecText()) {
                        fileTidList.add(file.recognizeFileId)
                    }
                } else {
                    if (flow.type == 2) {
                        fileTidList.add(file.recognizeFileId)
                    } else {
                        fileTidList.add(file.tableFileId)
                    }
                }
                // Each ID starts its own query, and each query's consumers share this emitter, so
                // it is up to them to emit and end the stream.
                if (!fileTidList.isNullOrEmpty()) {
                    for (tId in fileTidList) {
                        (NetworkManager.queryFile(tId!!)).applySchedulers()
                            .subscribe(
                                RecognizeContentConsumer(owner, flow, tId, file, emitter),
                                RecognizeErrorConsumer(owner, emitter)
                            )
                    }
                }
                // Returning here skips the local switch and the final onNext and onComplete.
                return
            }
            // 删除和移动操作直接在本地处理
        }

        when (flow.opType) {
            "delete" -> {
                // 删除本地数据库.
                fileRepo?.delScanFile(file)
                fileRepo?.delOperation(flow.id)
            }

            "add" -> {
                // 沿用本地已有的排序
                val localInsideSort = fileRepo?.querySortByScanFileId(file.fileId) ?: 0
                // A stored sort greater than 0 replaces file.seq; a 0 result or a null repository
                // keeps the seq that came with the record.
                val insertFileSort = localInsideSort
                if (insertFileSort > 0) {
                    file.seq = insertFileSort
                }
                // 插入本地数据库.
                fileRepo?.insertScanFile(file)
                // 删除本地云操作.
                fileRepo?.delOperation(flow.id)

                // 下载图像
                owner.downloadImage(file)
            }

            "update" -> {
                AppUtils.deleteFileByPath(
                    StringBuilder().append(app.common2.AppUtils2.getRootDir2()).append("/").append(file.createTime).append("/tempPhoto/")
                        .append(file.fileName).toString()
                )

                // 更新本地数据库
                fileRepo?.updateScanFile(file)
                // The listener is told after the row is updated and before the operation record is
                // removed.
                owner.netCallback?.onTaskScanFileUpdateSuccess(file.fileId);

                fileRepo?.delOperation(flow.id)

                // The image download starts only after the database row and the operation record
                // are handled.
                owner.downloadImage(file)
            }

            "retake" -> {
                // 删除旧图片
                AppUtils.deleteFileByPath(app.common2.AppUtils2.getTempPhotoPath(file)) // 删除原文件.
                // 删除经过a4更正的图片
                if (fileRepo?.isA4CardType(file) == true) {
                    // The A4-corrected image is deleted only when the repository reports an A4
                    // card type.
                    AppUtils.deleteFileByPath(app.common2.AppUtils2.getA4ImagePath(file))
                }
                // 删除扫描图片
                AppUtils.deleteFileByPath(app.common2.AppUtils2.getPhotoPath(file))
                fileRepo?.updateScanFile(file)

                // 通知更新
                owner.netCallback?.onTaskScanFileUpdateSuccess(file.fileId)
                fileRepo?.delOperation(flow.id)

                owner.downloadImage(file)
            }

            else -> Logger.logError(owner.tag2, "<doScanFile> error opType")
        }

        // The file is emitted for every opType that reaches the switch, including delete, where it
        // has already been removed, and unknown types, which are only logged.
        emitter.onNext(file)
        emitter.onComplete()
    }

    private fun doFolder(emitter: ObservableEmitter<Any>) {
        // 只处理状态带有 0x20 标记的操作
        if ((flow.status and 0x20) != 0x20) {
            emitter.onComplete()
            return
        }
        if (owner.taskStatus?.check() == true) {
            owner.hasPendingFlow = true
            emitter.onError(MyThrowable(2147483646))
            return
        }

        val fileRepo = owner.operationRepo
        val fileMo = owner.fileModule
        var folder = fileRepo?.operationToFolder(flow)

        if (folder == null) {
            // 本地找不到对应的文件夹，只删除本地云操作标记
            Logger.logError(owner.tag2, "<doFolder> folder is null or folder is delete in local before sync, fid = " + flow.fid)
            // The orphaned operation record is dropped and true is emitted, so the sync carries on
            // past it.
            fileRepo?.delOperation(flow.id)
            emitter.onNext(true)
            emitter.onComplete()
            return
        }
        val isSort = flow.opType == "sort"
        // Records that are not "sort" and have sort other than 1 are handled only locally. For
        // example, "rename" with sort 0 calls renameFolder, while "rename" with sort 1 takes the
        // sort path below.
        if (!(isSort || flow.sort == 1)) {
            when (flow.opType) {
                "add" -> {
                    fileRepo?.insertFolderForSync(folder)
                }

                "update" -> {
                    if (fileRepo != null) {
                        // syncStatus is reset to 0 before the folder is written back.
                        folder.syncStatus = 0
                        fileRepo.updateFolderForSync(folder)
                    }
                }

                "delete" -> {
                    // Delete goes through fileModule, which removes the folder together with its
                    // data, while the other operations use the repository.
                    fileMo?.deleteFolderAndData(folder.id)
                }

                "rename" -> {
                    fileRepo?.renameFolder(folder.id, folder.name, folder.updateTime)
                }

                "move" -> {
                    fileRepo?.moveFolder(folder)
                }

                else -> Logger.logError(owner.tag2, "<doFolder> error opType")
            }
            // The operation record is deleted for every opType here, including unknown ones that
            // were only logged.
            fileRepo?.delOperation(flow.id)
            emitter.onNext(true)
            emitter.onComplete()
            return
        }

        // 排序操作：先更新本地，再请求网络同步
        if (flow.opType == "add") {
            // On the sort path, "add" inserts through fileModule and every other opType updates
            // the existing folder through the repository.
            fileMo?.insertFolder(folder)
        } else if (fileRepo != null) {
            // An empty label in the record is replaced by the stored folder's label, so the update
            // does not write a blank label.
            if (TextUtils.isEmpty(folder.label)) {
                val local = fileRepo.queryFolderById(folder.id)
                if (local != null) folder.label = local.label
            }
            folder.syncStatus = 0
            // The "-sort" query that follows hands the emitter to FolderSortUpdater, so this path
            // neither deletes the operation record nor emits here.
            fileRepo.updateFolderForSync(folder)
        }

        (NetworkManager.queryFile(flow.fid + "-sort")).applySchedulers()
            .subscribe(FolderSortUpdater(owner, folder, flow, emitter),
                RecognizeContentErrorConsumer(owner, emitter))
    }
}
