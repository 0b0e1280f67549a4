package com.dorrador.bigbang.ocr.cloud.task

import cn.peldevo.commons.intent.b_2
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class RunErrorCallback(val task: DataDownTask) : Lambda<Unit>(1), UnaryCallback<Throwable> {
    override fun invoke(throwable: Throwable) {
        b_2.t("<getSync> error, message = ", throwable.message, task.logTag)

        // Non-network failures report -1 with the generic errorTip, not the exception message.
        if (CloudSyncTask.isNetworkError(throwable)) {
            task.netRequest?.onTaskError(Int.MAX_VALUE, task.networkErrorTip)
        } else {
            task.netRequest?.onTaskError(-1, task.errorTip)
        }
    }
}
