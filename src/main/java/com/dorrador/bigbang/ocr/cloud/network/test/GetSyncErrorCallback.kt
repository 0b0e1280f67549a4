package com.dorrador.bigbang.ocr.cloud.network.test

import callback.UnaryCallback
import kotlin.jvm.internal.Lambda
import app.log2.Logger

internal object GetSyncErrorCallback : Lambda<Unit>(1), UnaryCallback<Throwable> {
    override fun invoke(throwable: Throwable) {
        // Logs the error's string form, which keeps the exception class alongside the message.
        Logger.printError(throwable.toString())
    }
}
