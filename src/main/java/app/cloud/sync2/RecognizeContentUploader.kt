/*
 * Uploads the text and table recognition results of one scan file as an Observable source that
 * emits true. When there is nothing to send, it emits true and completes at once, so callers count
 * the file as done. This covers status bit 0x10 set, a missing file id or name, and empty content.
 * Otherwise it parses the flow's JSON content, picks a scheduler, and starts one upload per
 * non-empty part. The part consumers from the task decide how each upload ends.
 */
package app.cloud.sync2

import android.text.TextUtils
import app.cloud.request.CloudApi2
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.cloud.ModuleApplication
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

class RecognizeContentUploader(
    private val operationFlow: OperationFlow,
    private val task: DataUpTask,
    private val scanFile: ScanFile
) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // This check runs before anything else, so a flow with this bit set makes no request even
        // if it has content.
        if ((operationFlow.status and 0x10) == 0x10) {
            LogUtils.i(true, task.tag, "<uploadRecognizeContent> recognize content has been uploaded, fid = ${operationFlow.fid}")
            emitter.onNext(true)
            emitter.onComplete()
            return
        } else if (TextUtils.isEmpty(scanFile.fileId) || TextUtils.isEmpty(scanFile.fileName)) {
            LogUtils.i(true, task.tag, "<uploadRecognizeContent> recognize content error, fid = ${scanFile.fileId}, file name = ${scanFile.fileName}")
            emitter.onNext(true)
            emitter.onComplete()
            return
        }
        // When the application reports the server threshold as exceeded, uploads run on an
        // executor from the task sized by the configured thread count; otherwise they run on the
        // shared IO pool.
        val uploadScheduler = if (ModuleApplication.getInstance().isExceedServerThresHold) {
            val nThreads = ModuleApplication.getInstance().getnThreads()
            LogUtils.i(true, task.tag, "<uploadRecognizeContent> exceed server thresHold, nThreads = $nThreads")
            Schedulers.from(task.obtainExecutor(nThreads))
        } else {
            LogUtils.i(true, task.tag, "<uploadRecognizeContent> not exceed server thresHold")
            Schedulers.from(ThreadUtils.getIoPool())
        }
        if (TextUtils.isEmpty(operationFlow.recognizeContent)) {
            LogUtils.i(true, task.tag, "<uploadRecognizeContent> no text or table recognize content to upload, fid = ${operationFlow.fid}")
            emitter.onNext(true)
            emitter.onComplete()
            return
        }
        // The content is a JSON object, and only its "table" and "text" entries are read.
        val recognizeContentMap: HashMap<String, String> = JsonUtils.fromJson(operationFlow.recognizeContent, HashMap::class.java) as HashMap<String, String>
        val table = recognizeContentMap["table"] as String
        val text = recognizeContentMap["text"] as String
        // Text and table uploads run side by side, each ending its own part; merged, the emitter
        // completes once both have, and the first error fails it and stops the other upload.
        val parts = ArrayList<Observable<Boolean>>()
        if (!TextUtils.isEmpty(text)) {
            // setDisposable ties the request subscription to this part, so disposing the merged
            // stream cancels the call in flight.
            parts.add(Observable.create { part ->
                part.setDisposable(CloudApi2.uploadContent(scanFile.recognizeFileId, text, FilePathManager.getRecognizeFile(scanFile))
                    .subscribeOn(uploadScheduler)
                    .subscribe(
                        RecognizeContentResponseConsumer(task, operationFlow, part),
                        TextUploadErrorConsumer(task, operationFlow, part)
                    ))
            })
        }
        if (!TextUtils.isEmpty(table)) {
            // The table upload targets tableFileId while the text upload uses recognizeFileId;
            // both send the same local recognize file path.
            parts.add(Observable.create { part ->
                part.setDisposable(CloudApi2.uploadContent(scanFile.tableFileId, table, FilePathManager.getRecognizeFile(scanFile))
                    .subscribeOn(uploadScheduler)
                    .subscribe(
                        UploadRecognizeContentConsumer(task, operationFlow, part),
                        UploadRecognizeErrorConsumer(task, operationFlow, part)
                    ))
            })
        }
        // Emits here only when both parts are empty; otherwise the merged uploads terminate the
        // emitter.
        if (TextUtils.isEmpty(table) && TextUtils.isEmpty(text)) {
            LogUtils.i(true, task.tag, "<uploadRecognizeContent> no text or table recognize content to upload, fid = ${operationFlow.fid}")
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            // Example: {"text":"abc","table":""} adds only the text part, so the merge has one
            // source and the emitter ends when that upload's consumer ends its part.
            Observable.mergeArray(*parts.toTypedArray())
                .subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onComplete() })
        }
    }
}
