/*
 * Error handler for a DataDownTask's full-sync request: it logs the failure under the task's tag
 * and reports it to netRequest, and the code it reports depends on whether the failure is a
 * network error.
 */
package com.dorrador.bigbang.ocr.cloud.task

import app.log2.Logger
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class FullSyncErrorCallback(val task: DataDownTask) : Lambda<Unit>(1), UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val throwable = value as Throwable
        Logger.logError(task.logTag, "<fullSync> error, message = " + throwable.message)
        if (CloudSyncTask.isNetworkError(throwable)) {
            task.netRequest?.onTaskError(Int.MAX_VALUE, task.initErrorTip)
        } else {
            // Failures other than network errors report -1000 with the message text, which becomes
            // "null" when the message is absent.
            task.netRequest?.onTaskError(
                -1000,
                throwable.message.toString()
            )
        }
        return null
    }
}
