/*
 * Ends a failed operation-flow sync: it reports the error to the task's listener according to its
 * code, then always marks the task complete with failure.
 */
package com.dorrador.bigbang.ocr.cloud.task

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import app.log2.Logger

class DoOperationFlowErrorCallback(private val task: DeleteDataUpTask) :
    (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // A throwable that is not a MyThrowable is only logged and completed, never passed to
        // onTaskError.
        if (it is MyThrowable) {
            if (it.code == Int.MAX_VALUE) {
                task.listener?.onTaskError(Int.MAX_VALUE, it.message)
            } else if (it.code == 2147483646) {
                // Cancelled requests are not reported
            } else {
                task.listener?.onTaskError(it.code, task.serverErrorTip)
            }
        }
        Logger.logError(task.taskName, "<doOperationFlow> ==========stop sync==========, message = ${it.message}")
        task.listener?.onTaskComplete(task.taskType, false)
    }

}
