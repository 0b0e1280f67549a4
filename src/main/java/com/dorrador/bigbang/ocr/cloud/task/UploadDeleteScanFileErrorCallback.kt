/*
 * Handles a failed scan-file delete upload request: it logs the file id and fails the emitter with
 * the error from toMyThrowable, which keeps network and cancel codes apart.
 */
package com.dorrador.bigbang.ocr.cloud.task

import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import io.reactivex.ObservableEmitter
import app.log2.Logger

class UploadDeleteScanFileErrorCallback(
    private val task: DeleteDataUpTask,
    private val operationFlow: OperationFlow,
    private val emitter: ObservableEmitter<Boolean>
) :
    (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Logger.logError(task.taskName, "<uploadDeleteScanFileInfo> error, fid = ${operationFlow.fid}")
        emitter.onError(task.toMyThrowable(it))
    }
}
