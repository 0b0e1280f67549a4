/*
 * Uploads one operation flow's scan file. It first checks the kill controller and loads the file,
 * then sends delete flows through UpdateFileTimeObservable. Add, update and retake flows must have
 * both local images and a parent folder; otherwise they are dropped as done. Valid flows merge the
 * OCR, A4, original and recognition uploads, and completion is handed to ScanFileUploadAction.
 */
package app.cloud.sync2

import app.cloud.request.UpdateFileTimeObservable
import app.file.api.FilePaths
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

class ScanFileUploadSource(
        private val uploadTask: DataUpTask,
        private val operationFlow: OperationFlow
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val task = uploadTask
        val flow = operationFlow
        // 1. 检查同步是否已被终止
        val syncKiller = task.controller
        // A killed sync marks the task killed and errors with code 2147483646 before touching the
        // database.
        if (syncKiller != null && syncKiller.isKilled()) {
            LogUtils.info(true, task.tag, "<doScanFile>==========killSync==========")
            task.killed = true
            emitter.onError(MyThrowable(2147483646))
            return
        }
        // 2. 查询本地的scanFile信息
        val store = task.operationDao
        val file = store?.findFileByFlow(flow)
        // Nothing to upload on this path, so it ends with true and the sync continues.
        if (file == null || flow.status == 32) {
            emitter.onNext(true)
            emitter.onComplete()
            return
        }
        // Only add, update and retake go on to the image checks below; delete returns after
        // handing off to its own consumers.
        when (flow.opType) {
            "add" -> {
            }
            "update" -> {
            }
            "retake" -> {
            }
            "delete" -> {
                val deleteFile = task.buildFolderBean(flow, null)
                Observable.create(UpdateFileTimeObservable(deleteFile))
                        .subscribeOnIo()
                        .subscribe(UploadDeleteScanFileConsumer(task, flow, emitter),
                                DeleteScanFileErrorConsumer(task, flow, emitter))
                return
            }
            else -> {
                return
            }
        }
        // 3. 本地数据是否有效
        val hasOCRBitmap = File(FilePaths.tempPhotoPath(file)).exists()
        val hasOCRPhoto= File(FilePaths.photoPath(file)).exists()
        LogUtils.debug(
                true, "ocrPath exists = $hasOCRBitmap, path exists = $hasOCRPhoto" +
                ", folder exists = ${store?.existsById(file.parentFileId)}")
        // A null result from existsById, for example when operationDao is null, counts as an
        // existing folder via `?: true`. With both images present and no store, the flow is valid.
        val isValid = hasOCRBitmap
                && hasOCRPhoto
                && (store?.existsById(file.parentFileId))
                .run { LogUtils.debug(true, "folder exists = $this"); this ?: true }
        if (!isValid) {
            // 无效数据认为同步完成，删除操作流水
            store?.deleteFlowsByFile(flow.id)
            LogUtils.error(true, task.tag, "<uploadScanFileImageAndInfo> " +
                    "scanFile is not valid, " +
                    "delete operation flow, fid = ${flow.fid}, pid = ${flow.pid}")
            emitter.onNext(true)
            emitter.onComplete()
            return
        }
        val tasks = ArrayList<Observable<*>>()
        // 4. 上传OCR图片
        val ocr = Observable.create(OcrImageUploadSubscriber(flow, task, file))
        tasks.add(ocr)
        // 5. 上传A4图片
        if (store?.isSynced(file) == true) {
            val a4 = Observable.create(A4ImageUploader(flow, task, file))
            tasks.add(a4)
        }
        // 6. 上传原图
        if (flow.opType == "add" ||
                flow.opType == "retake") {
            val org = Observable.create(OrgImageUploadSubscriber(flow, task, file))
            tasks.add(org)
        }
        // 7. 上传结果
        if (flow.type == 2
                || flow.type == 1
                || flow.scanFileContent.hasRecTable()
                || flow.scanFileContent.hasRecText()) {
            val rec = Observable.create(RecognizeContentUploader(flow, task, file))
            tasks.add(rec)
        }
        // 8. 执行以上操作，对全部结果进行监听
        if (tasks.isNotEmpty()) {
            val arr = tasks.toTypedArray()
            // Items are discarded by IgnoreBooleanConsumer; the first failure goes to
            // ScanFileUploadErrorConsumer, and ScanFileUploadAction runs only once every upload
            // has completed.
            Observable.mergeArray(*arr)
                    .subscribeOnIo()
                    .subscribe(IgnoreBooleanConsumer,
                            ScanFileUploadErrorConsumer(task, emitter),
                            ScanFileUploadAction(task, flow, emitter, file))
        } else {
            LogUtils.info(true, uploadTask.tag,
                    "<uploadScanFileImageAndInfo> no image or recognize content to upload," +
                            " fid = ${flow.fid}")
            task.finishUpload(emitter, flow, file)
        }
    }
}
