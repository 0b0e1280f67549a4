/*
 * Handles a failed folder-delete upload request: it logs the folder and fails the emitter with the
 * converted error.
 */
package com.dorrador.bigbang.ocr.cloud.task

import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import io.reactivex.ObservableEmitter
import app.log2.Logger

class UploadDeleteFolderErrorCallback(
    private val task: DeleteDataUpTask,
    private val operationFlow: OperationFlow,
    private val emitter: ObservableEmitter<Boolean>
) :
    (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Logger.logError(
            task.taskName,
            "<uploadDeleteFolderInfo> error, folderId = ${operationFlow.fid}, folderName = ${operationFlow.title}"
        )
        // Converting the error gives DoOperationFlowErrorCallback the code that decides whether
        // the failure is shown.
        emitter.onError(task.toMyThrowable(it))
    }
}
