package com.dorrador.bigbang.ocr.cloud.network.test

import callback.UnaryCallback
import kotlin.jvm.internal.Lambda
import app.log2.Logger

internal object GetFullSyncErrorCallback : Lambda<Unit>(1), UnaryCallback<Throwable> {
    override fun invoke(throwable: Throwable) {
        // toString() rather than message, so a null message still logs the exception class.
        Logger.printError(throwable.toString())
    }
}
