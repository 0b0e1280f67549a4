package com.dorrador.bigbang.ocr.cloud.task

import callback.UnaryCallback
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.ObservableEmitter

/**
 * Failure of one Word file upload: the error (turned into a MyThrowable unless it is one) is
 * reported as a type 4 transfer, then passed to the emitter.
 */
class UploadWordFileError(
    val task: DataUpTask,
    val operationFlow: OperationFlow,
    val scanFile: ScanFile,
    val startTime: Long,
    val fileSize: Long,
    val emitter: ObservableEmitter<Any>
) : UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val th = value as Throwable
        val error = if (th is MyThrowable) th else task.toMyThrowable(th)
        LogUtils.c(true, task.tag, "<uploadWordFile> upload word file fail, fid = ${operationFlow.fid}, code = ${error.code}, message = ${error.message}")
        task.reportFlowResult(scanFile.wordFileId, System.currentTimeMillis() - startTime, 4, fileSize, false, CloudSyncTask.toRspMsg(error))
        emitter.onError(error)
        return null
    }
}
