/*
 * Handles the server reply to a folder-delete upload. Code 0, or a code that canCancelErrorMsg
 * accepts, removes the stored operation record, emits true and completes. Any other code fails the
 * stream with a MyThrowable built from the reply. The scan-file handler emits false instead.
 */
package com.dorrador.bigbang.ocr.cloud.task

import com.dorrador.bigbang.ocr.cloud.bean.ResultBean
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import io.reactivex.ObservableEmitter
import app.log2.Logger

class UploadDeleteFolderSuccessCallback(
    private val task: DeleteDataUpTask,
    private val operationFlow: OperationFlow,
    private val emitter: ObservableEmitter<Boolean>
) : (RspMsg<ResultBean>) -> Unit {

    override fun invoke(it: RspMsg<ResultBean>) {
        when {
            it.code == 0 -> {
                // The local record is deleted before true is emitted, so the operation is settled
                // before it is counted.
                task.operationDao?.delOperation(operationFlow.id)
                emitter.onNext(true)
                emitter.onComplete()
            }
            // A code that canCancelErrorMsg accepts is handled the same way as success.
            task.canCancelErrorMsg(it.code) -> {
                task.operationDao?.delOperation(operationFlow.id)
                emitter.onNext(true)
                emitter.onComplete()
            }
            else -> {
                Logger.logError(
                    task.taskName,
                    "<uploadDeleteFolderInfo> upload ${operationFlow.opType} folder info fail, " +
                            "folderId = ${operationFlow.fid}, folderName = ${operationFlow.title}, " +
                            "code = ${it.code}, message = ${it.desc}"
                )
                // Using onError instead of emitting false sends this failure to the error path
                // with the server's code.
                emitter.onError(MyThrowable(it))
            }
        }
    }
}
