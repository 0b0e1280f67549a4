/*
 * Error handler for a DataDownTask's incremental-sync request: it logs the failure, then reports
 * network errors as Int.MAX_VALUE with initErrorTip.
 */
package com.dorrador.bigbang.ocr.cloud.task

import app.log2.Logger
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class IncreaseSyncErrorCallback(val task: DataDownTask) : Lambda<Unit>(1), UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val throwable = value as Throwable
        Logger.logError(task.logTag, "<increaseSync> error, message = " + throwable.message)
        if (CloudSyncTask.isNetworkError(throwable)) {
            task.netRequest?.onTaskError(Int.MAX_VALUE, task.initErrorTip)
        } else {
            // Any other failure reports -1000 with the message text, which becomes "null" when the
            // message is absent.
            task.netRequest?.onTaskError(-1000, throwable.message.toString())
        }
        return null
    }
}
