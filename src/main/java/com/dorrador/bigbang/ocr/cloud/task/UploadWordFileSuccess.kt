package com.dorrador.bigbang.ocr.cloud.task

import callback.UnaryCallback
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.ObservableEmitter

/**
 * Result of one Word file upload (DataUploadSubscribe mode 1): on code 0 the flow gets status bit
 * 16 and true is emitted; any other code fails the emitter. Either way the transfer is reported
 * as type 4 under the scan file's wordFileId.
 */
class UploadWordFileSuccess(
    val task: DataUpTask,
    val operationFlow: OperationFlow,
    val scanFile: ScanFile,
    val startTime: Long,
    val fileSize: Long,
    val emitter: ObservableEmitter<Any>
) : UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val rspMsg = value as RspMsg<*>
        if (rspMsg.code == 0) {
            LogUtils.info(true, task.tag, "<uploadWordFile> upload word file success, fid = ${operationFlow.fid}")
            task.updateFlowStatus(operationFlow, 16)
            task.reportFlowResult(scanFile.wordFileId, System.currentTimeMillis() - startTime, 4, fileSize, true, null)
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            LogUtils.error(true, task.tag, "<uploadWordFile> upload word file fail, fid = ${operationFlow.fid}, code = ${rspMsg.code}, message = ${rspMsg.desc}")
            task.reportFlowResult(scanFile.wordFileId, System.currentTimeMillis() - startTime, 4, fileSize, false, rspMsg)
            emitter.onError(MyThrowable(rspMsg))
        }
        return null
    }
}
