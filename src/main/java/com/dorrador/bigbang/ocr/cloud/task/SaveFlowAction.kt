/*
 * When run, this action asks the task to upload the scan file's info for the given operation flow,
 * passing along the emitter it was built with.
 */
package com.dorrador.bigbang.ocr.cloud.task

import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Action

class SaveFlowAction(
    val task: DataUpTask,
    val operationFlow: OperationFlow,
    val emitter: ObservableEmitter<Any>,
    val scanFile: ScanFile
) : Action {
    @Throws(Exception::class)
    override fun run() {
        task.uploadScanFileInfo(emitter, operationFlow, scanFile)
    }

}
