/*
 * Handles the server reply to a scan-file delete upload. Code 0, or a code that canCancelErrorMsg
 * accepts, deletes the stored operation record and emits true. Any other code is logged and emits
 * false, and the stream then completes normally.
 */
package com.dorrador.bigbang.ocr.cloud.task

import com.dorrador.bigbang.ocr.cloud.bean.ResultBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import io.reactivex.ObservableEmitter
import app.log2.Logger

class UploadDeleteScanFileSuccessCallback(
    private val task: DeleteDataUpTask,
    private val operationFlow: OperationFlow,
    private val emitter: ObservableEmitter<Boolean>
) : (RspMsg<ResultBean>) -> Unit {

    override fun invoke(it: RspMsg<ResultBean>) {
        when {
            it.code == 0 -> {
                task.operationDao?.delOperation(operationFlow.id)
                emitter.onNext(true)
                emitter.onComplete()
            }
            task.canCancelErrorMsg(it.code) -> {
                task.operationDao?.delOperation(operationFlow.id)
                emitter.onNext(true)
                emitter.onComplete()
            }
            else -> {
                val fileId = operationFlow.fid
                val opType = operationFlow.opType
                Logger.logError(
                    task.taskName,
                    "<uploadDeleteScanFileInfo> upload $opType scanFile info fail, " +
                            "fid = $fileId, code = ${it.code}, message = ${it.desc}"
                )
                // Unlike the folder handler, a rejected file raises no error: its record is kept
                // and DoOperationFlowSuccessCallback counts nothing for it.
                emitter.onNext(false)
                emitter.onComplete()
            }
        }
    }
}
