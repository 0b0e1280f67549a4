/*
 * Handles a failed sync-status request of a DataDownTask: it logs the message, then reports
 * network errors as Int.MAX_VALUE with initErrorTip and every other failure as -1 with
 * serverErrorTip.
 */
package com.dorrador.bigbang.ocr.cloud.task

import app.log2.Logger
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class RunErrorCallback(val task: DataDownTask) : Lambda<Unit>(1), UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val throwable = value as Throwable
        Logger.logError(task.logTag, "<getSync> error, message = " + throwable.message)

        if (CloudSyncTask.isNetworkError(throwable)) {
            task.netRequest?.onTaskError(Int.MAX_VALUE, task.initErrorTip)
        } else {
            task.netRequest?.onTaskError(-1, task.serverErrorTip)
        }
        return null
    }
}
