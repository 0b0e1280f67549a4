/*
 * Turns the upload of one part of a scan file into an RxJava source. The kind value selects the
 * part: 3 is the original photo, 1 the word file, 2 the A4 image, 0 the recognized text and table,
 * and any other value the OCR image. Each branch builds a file path or content, picks a scheduler
 * and starts a network upload. Result handling goes to consumer classes that receive the task,
 * operation flow, scan file, start time, file size and emitter, so they decide what the subscriber
 * sees after the upload.
 */
package com.dorrador.bigbang.ocr.cloud.task

import android.text.TextUtils
import app.cloud.sync2.A4UploadErrorConsumer
import app.cloud.sync2.A4UploadSuccessConsumer
import app.cloud.sync2.OcrImageUploadConsumer
import app.cloud.sync2.OcrImageUploadErrorConsumer
import app.cloud.sync2.OrgImageUploadConsumer
import app.cloud.sync2.OrgImageUploadErrorConsumer
import app.cloud.sync2.RecognizeContentResponseConsumer
import app.cloud.sync2.TextUploadErrorConsumer
import app.cloud.sync2.UploadRecognizeContentConsumer
import app.cloud.sync2.UploadRecognizeErrorConsumer
import com.dorrador.bigbang.ocr.cloud.ModuleApplication
import com.dorrador.bigbang.ocr.cloud.network.NetworkManager
import com.dorrador.bigbang.ocr.cloud.file.CallbackConsumer
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import app.common2.AppUtils2
import java.util.HashMap

/**
 * Uploads one part of a scan file, chosen by kind. Each early exit emits true and completes.
 * Otherwise the emitter goes to the upload callbacks (for text and table, to their merged parts), so
 * this method never ends the stream itself on that path.
 */
class DataUploadSubscribe(
    val operationFlow: OperationFlow,
    val task: DataUpTask,
    val scanFile: ScanFile,
    val kind: Int
) : ObservableOnSubscribe<Any> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Each branch first tests its own bit of operationFlow.status: 8 for the original photo,
        // 16 for both the word file and text/table, 4 for A4 and 2 for the OCR image. For example,
        // status 24 skips kinds 3, 1 and 0 but still uploads the A4 and OCR images.
        when (kind) {
            // 原始图片
            3 -> {
                // status bit set: this part needs no upload
                if ((operationFlow.status and 8) == 8) {
                    emitter.onNext(true)
                    emitter.onComplete()
                    return
                }
                // Every branch repeats this fileId and fileName check, even though the uploads
                // themselves are keyed by other ids, such as originFileId here.
                if (TextUtils.isEmpty(scanFile.fileId) || TextUtils.isEmpty(scanFile.fileName)) {
                    emitter?.onNext(true)
                    emitter?.onComplete()
                    return
                }
                // Start time of this upload in milliseconds. It goes to both result consumers,
                // unlike scanFile.createTime, which only names the folder.
                val createTime = System.currentTimeMillis()
                // For root "/r", scanFile.createTime 123 and fileName "a.jpg", the path is
                // "/r/123/photo/a.jpg".
                val orgImagePath = "${AppUtils2.getRootDir2()}/${scanFile.createTime}/photo/${scanFile.fileName}"
                // The size is read only after compressImage has run on the same path, so the
                // consumers get the length of the file as it stands after that call.
                task.compressImage(orgImagePath)
                val fileSize = task.fileLength(orgImagePath).toLong()
                // When isExceedServerThresHold is true, the upload runs on the task's executor
                // sized by getnThreads; otherwise it runs on ThreadUtils.getPool(-4). Every branch
                // repeats this choice.
                val exporterThreshold =
                    if (ModuleApplication.getInstance().isExceedServerThresHold)
                        Schedulers.from(task.obtainExecutor(ModuleApplication.getInstance().getnThreads()))
                    else Schedulers.from(ThreadUtils.getPool(-4))
                // subscribeOn moves the upload work to that scheduler, so subscribe returns at
                // once and the two consumers drive the outer emitter later from those threads.
                NetworkManager.uploadFile(scanFile.originFileId, orgImagePath)
                    .subscribeOn(exporterThreshold)
                    .subscribe(OrgImageUploadConsumer(task, operationFlow, scanFile, createTime,
                            fileSize, emitter),
                        OrgImageUploadErrorConsumer(task, operationFlow, scanFile, createTime, fileSize,
                        emitter))
            }
            // 文档
            1 -> {
                if ((operationFlow.status and 0x10) == 16) {
                    emitter.onNext(true)
                    emitter.onComplete()
                    return
                }
                if (TextUtils.isEmpty(scanFile.fileId) || TextUtils.isEmpty(scanFile.fileName)) {
                    emitter?.onNext(true)
                    emitter?.onComplete()
                    return
                }
                val createTime = System.currentTimeMillis()
                // The word file sits in the "word" folder beside "photo" under the same createTime
                // directory.
                val wordImagePath = "${AppUtils2.getRootDir2()}/${scanFile.createTime}/word/${scanFile.fileName}"
                // Unlike the image branches, this branch does not call compressImage before
                // reading the size.
                val fileSize = task.fileLength(wordImagePath).toLong()
                val exporterThreshold =
                    if (ModuleApplication.getInstance().isExceedServerThresHold)
                        Schedulers.from(task.obtainExecutor(ModuleApplication.getInstance().getnThreads()))
                    else Schedulers.from(ThreadUtils.getPool(-4))
                // CallbackConsumer wraps the success handler with 29, and FunctionConsumer passes
                // any error straight to UploadWordFileError's invoke.
                NetworkManager.uploadFile(scanFile.wordFileId, wordImagePath)
                    .subscribeOn(exporterThreshold)
                    .subscribe(CallbackConsumer(29, UploadWordFileSuccess(task,operationFlow, scanFile, createTime,
                        fileSize, emitter)), FunctionConsumer(0, UploadWordFileError(task,operationFlow, scanFile,
                        createTime, fileSize, emitter)))
            }
            // A4文档
            2 -> {
                if ((operationFlow.status and 4) == 4) {
                    emitter.onNext(true)
                    emitter.onComplete()
                    return
                }
                if (TextUtils.isEmpty(scanFile.fileId) || TextUtils.isEmpty(scanFile.fileName)) {
                    emitter?.onNext(true)
                    emitter?.onComplete()
                    return
                }
                val createTime = System.currentTimeMillis()
                // A null from getA4ImagePath does not end this branch; an empty path is handed on
                // to compressImage, fileLength and uploadFile.
                val a4ImagePath = AppUtils2.getA4ImagePath(scanFile) ?: ""
                task.compressImage(a4ImagePath)
                val fileSize = task.fileLength(a4ImagePath).toLong()
                val exporterThreshold =
                    if (ModuleApplication.getInstance().isExceedServerThresHold)
                        Schedulers.from(task.obtainExecutor(ModuleApplication.getInstance().getnThreads()))
                    else Schedulers.from(ThreadUtils.getPool(-4))
                NetworkManager.uploadFile(scanFile.a4FileId, a4ImagePath)
                    .subscribeOn(exporterThreshold)
                    .subscribe(A4UploadSuccessConsumer(task,operationFlow, scanFile, createTime,
                        fileSize, emitter), A4UploadErrorConsumer(task,operationFlow, scanFile, createTime,
                        fileSize,emitter))
            }
            // 表格和文本
            0 -> {
                // This branch shares bit 16 with the word file branch, so one flag skips both
                // kinds.
                if ((operationFlow.status and 0x10) == 16) {
                    emitter.onNext(true)
                    emitter.onComplete()
                    return
                }
                if (TextUtils.isEmpty(scanFile.fileId) || TextUtils.isEmpty(scanFile.fileName)) {
                    emitter?.onNext(true)
                    emitter?.onComplete()
                    return
                }
                val exporterThreshold =
                    if (ModuleApplication.getInstance().isExceedServerThresHold)
                        Schedulers.from(task.obtainExecutor(ModuleApplication.getInstance().getnThreads()))
                    else Schedulers.from(ThreadUtils.getPool(-4))
                // With no recognized content there is nothing to send, so this exit reports true
                // without touching the network.
                if (TextUtils.isEmpty(operationFlow.recognizeContent)) {
                    emitter?.onNext(true)
                    emitter?.onComplete()
                    return
                } else {
                    // The recognized content is parsed as JSON into a map whose "table" and "text"
                    // entries hold the two texts to upload.
                    val recognizeMap = JsonUtils.gson.fromJson(
                        operationFlow.recognizeContent,
                        HashMap::class.java,
                    )
                    // The casts throw out of subscribe if either key is absent or its value is not
                    // a string. An empty string is allowed and just drops that part.
                    val tableContent = recognizeMap["table"] as String
                    val recognizeContent = recognizeMap["text"] as String

                    // Text and table upload side by side, each with its own callbacks ending its
                    // own part. Merged, the emitter completes once both have, and the first error
                    // fails it and stops the other upload.
                    val parts = ArrayList<Observable<Any>>()
                    // Text goes under recognizeFileId and table under tableFileId, both with the
                    // path from getResultTextPath, and their callbacks get the part emitter, not
                    // the outer one. setDisposable ties the network subscription to the part, so
                    // disposing the part also disposes its upload.
                    if (!TextUtils.isEmpty(recognizeContent)) {
                        parts.add(Observable.create { part ->
                            part.setDisposable(NetworkManager.uploadImage(
                                scanFile.recognizeFileId, recognizeContent, AppUtils2.getResultTextPath(scanFile)
                            ).subscribeOn(exporterThreshold).subscribe(
                                RecognizeContentResponseConsumer(task, operationFlow, part),
                                TextUploadErrorConsumer(task, operationFlow, part)
                            ))
                        })
                    }
                    if (!TextUtils.isEmpty(tableContent)) {
                        parts.add(Observable.create { part ->
                            part.setDisposable(NetworkManager.uploadImage(scanFile.tableFileId, tableContent, AppUtils2.getResultTextPath(scanFile))
                                .subscribeOn(exporterThreshold)
                                .subscribe(UploadRecognizeContentConsumer(task,operationFlow, part),
                                    UploadRecognizeErrorConsumer(task,operationFlow, part)))
                        })
                    }
                    // Observable.create is lazy, so the parts added above have started nothing
                    // yet. With both strings empty the list is empty, and this exit sends no
                    // request.
                    if (TextUtils.isEmpty(tableContent) && TextUtils.isEmpty(recognizeContent)) {
                        emitter?.onNext(true)
                        emitter?.onComplete()
                        return
                    }
                    // Every item that either part emits is forwarded to the outer emitter, so a
                    // subscriber can see more than one value here, unlike the single true of an
                    // early exit.
                    Observable.mergeArray(*parts.toTypedArray())
                        .subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onComplete() })
                }
            }
            // OCR图片
            else -> {
                // Reached for any kind other than 0 to 3.
                if ((operationFlow.status and 2) == 2) {
                    emitter.onNext(true)
                    emitter.onComplete()
                    return
                }

                if (TextUtils.isEmpty(scanFile.fileId) || TextUtils.isEmpty(scanFile.fileName)) {
                    emitter?.onNext(true)
                    emitter?.onComplete()
                    return
                }

                val createTime = System.currentTimeMillis()
                // Same layout as the original photo but under "tempPhoto", and the upload is keyed
                // by ocrFileId.
                val ocrImagePath = "${AppUtils2.getRootDir2()}/${scanFile.createTime}/tempPhoto/${scanFile.fileName}"
                task.compressImage(ocrImagePath)
                val fileSize = task.fileLength(ocrImagePath).toLong()
                val exporterThreshold =
                    if (ModuleApplication.getInstance().isExceedServerThresHold)
                        Schedulers.from(task.obtainExecutor(ModuleApplication.getInstance().getnThreads()))
                    else Schedulers.from(ThreadUtils.getPool(-4))
                NetworkManager.uploadFile(scanFile.ocrFileId, ocrImagePath)
                    .subscribeOn(exporterThreshold)
                    .subscribe(OcrImageUploadConsumer(task, operationFlow, scanFile, createTime, fileSize, emitter), OcrImageUploadErrorConsumer(task, operationFlow, scanFile, createTime, fileSize,
                        emitter))
            }
        }
    }
}
