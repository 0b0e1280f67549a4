package com.dorrador.bigbang.ocr.cloud.task

import cn.peldevo.commons.intent.b_2
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class FullSyncErrorCallback(val task: DataDownTask) : Lambda<Unit>(1), UnaryCallback<Throwable> {
    override fun invoke(throwable: Throwable) {
        b_2.t("<fullSync> error, message = ", throwable.message, task.logTag)
        if (CloudSyncTask.isNetworkError(throwable)) {
            // Network failures report Int.MAX_VALUE with the network tip; all other failures use
            // -1000 and the raw message.
            task.netRequest?.onTaskError(Int.MAX_VALUE, task.networkErrorTip)
        } else {
            task.netRequest?.onTaskError(
                -1000,
                throwable.message.toString()
            )
        }
    }
}
