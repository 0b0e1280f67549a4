package com.dorrador.bigbang.ocr.cloud.task

import cn.peldevo.commons.intent.b_2
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class IncreaseSyncErrorCallback(val task: DataDownTask) : Lambda<Unit>(1), UnaryCallback<Throwable> {
    override fun invoke(throwable: Throwable) {
        b_2.t("<increaseSync> error, message = ", throwable.message, task.logTag)
        // Network errors map to Int.MAX_VALUE, matching the full-sync path.
        if (CloudSyncTask.isNetworkError(throwable)) {
            task.netRequest?.onTaskError(Int.MAX_VALUE, task.networkErrorTip)
        } else {
            // A null message becomes the text "null" through toString().
            task.netRequest?.onTaskError(-1000, throwable.message.toString())
        }
    }
}
