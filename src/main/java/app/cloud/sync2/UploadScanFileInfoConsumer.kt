/*
 * Handles the server reply to a scan file info upload and ends the given emitter according to the
 * reply code. Success, file not found and folder conflict each settle the flow locally, then emit
 * true and complete, so a merged upload stream keeps going. Any other code fails the emitter with
 * the reply. In every branch, upload time is reported to the task when a start time was recorded.
 */
package app.cloud.sync2

import com.dorrador.bigbang.ocr.cloud.bean.ResultBean
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class UploadScanFileInfoConsumer(
    private val task: DataUpTask,
    private val startTime: Ref.LongRef,
    private val scanFile: ScanFile,
    private val operationFlow: OperationFlow,
    private val emitter: ObservableEmitter<Any>
) : Consumer<Any> {
    override fun accept(o: Any) {
        val rspMsg = o as RspMsg<ResultBean>
        if (rspMsg.code == 0) {
            if (startTime.element != 0L) {
                // Elapsed time is now minus the stored start, e.g. a start of 1000 and a now of
                // 1500 report 500; the fourth argument is true only on this success path.
                task.reportScanFileResult(scanFile.fileId, System.currentTimeMillis() - startTime.element, false, true, null)
            }
            LogUtils.i(
                true,
                task.tag,
                "<uploadScanFileInfo> upload ${operationFlow.opType} scanFile info success, operationFlow id = ${operationFlow.id}, fid = ${operationFlow.fid}," + " ftype = ${operationFlow.fType}, opType = ${operationFlow.opType}, type = ${operationFlow.type}, status = ${operationFlow.status}"
            )
            task.uploadTagPending = true
            // The local file version is updated from the reply before the flow is removed or
            // finished.
            task.operationDao?.updateScanFileVersion(scanFile.fileId, rspMsg.data.version)
            // A delete flow only needs its record dropped, while every other op type goes through
            // finishScanFileFlow.
            if (operationFlow.opType == "delete") {
                task.operationDao?.delOperation(operationFlow.id)
            } else {
                // 影像已先上传，标记完成
                task.finishScanFileFlow(operationFlow, scanFile)
            }
            task.netCallback?.onTaskScanFileUpdateSuccess(scanFile.fileId)
            emitter.onNext(true)
            emitter.onComplete()
        } else if (task.isFileNotFoundCode(rspMsg.code)) {
            // file 在服务端不存在，删除 flow
            if (startTime.element != 0L) {
                task.reportScanFileResult(scanFile.fileId, System.currentTimeMillis() - startTime.element, false, false, rspMsg)
            }
            // The emitter still completes normally here, so a file missing on the server does not
            // fail the surrounding upload stream.
            task.operationDao?.delOperation(operationFlow.id)
            LogUtils.i(
                true,
                task.tag,
                "<uploadScanFileInfo> upload ${operationFlow.opType} scanFile info fail, fid is not exists, fid = ${operationFlow.fid}"
            )
            emitter.onNext(true)
            emitter.onComplete()
        } else if (task.isFileNotFoundCode(rspMsg.code)) {
            // parentFileId 在服务端不存在，删除 flow
            if (startTime.element != 0L) {
                task.reportScanFileResult(scanFile.fileId, System.currentTimeMillis() - startTime.element, false, false, rspMsg)
            }
            task.operationDao?.delOperation(operationFlow.id)
            LogUtils.i(
                true,
                task.tag,
                "<uploadScanFileInfo> upload ${operationFlow.opType} scanFile info fail, pid is not exists, fid = ${operationFlow.fid}"
            )
            emitter.onNext(true)
            emitter.onComplete()
        } else if (task.isFolderConflictCode(rspMsg.code)) {
            if (startTime.element != 0L) {
                task.reportScanFileResult(scanFile.fileId, System.currentTimeMillis() - startTime.element, false, false, rspMsg)
            }
            // On a folder conflict the flow is also dropped and treated as done rather than as an
            // error.
            task.operationDao?.delOperation(operationFlow.id)
            LogUtils.i(
                true,
                task.tag,
                "<uploadScanFileInfo> upload ${operationFlow.opType} scanFile info fail, has uploaded, fid = ${operationFlow.fid}"
            )
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            LogUtils.i(true, task.tag, "<uploadScanFileInfo> upload scanFile info fail, fid = ${operationFlow.fid}, code = ${rspMsg.code}, message = ${rspMsg.desc}")
            // For 100408 the task marks its threshold as exceeded and reports with the third
            // argument true; every other failure code passes false.
            if (rspMsg.code == 100408) {
                task.markExceedThreshold()
                LogUtils.e(true, task.tag, "<uploadScanFileImageAndInfo> upload image or recognize content, space not enough")
                if (startTime.element != 0L) {
                    task.reportScanFileResult(scanFile.fileId, System.currentTimeMillis() - startTime.element, true, false, rspMsg)
                }
            } else if (startTime.element != 0L) {
                task.reportScanFileResult(scanFile.fileId, System.currentTimeMillis() - startTime.element, false, false, rspMsg)
            }
            // This consumer leaves the flow in place on failure and ends the emitter with an error
            // that carries the reply.
            emitter.onError(MyThrowable(rspMsg))
        }
    }
}
