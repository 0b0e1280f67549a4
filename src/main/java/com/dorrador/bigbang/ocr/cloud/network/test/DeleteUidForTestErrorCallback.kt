package com.dorrador.bigbang.ocr.cloud.network.test

import callback.UnaryCallback
import kotlin.jvm.internal.Lambda
import app.log2.Logger

internal object DeleteUidForTestErrorCallback : Lambda<Unit>(1), UnaryCallback<Throwable> {
    override fun invoke(throwable: Throwable) {
        // toString() keeps the exception class alongside the message, even when the message is
        // null.
        Logger.printError(throwable.toString())
    }
}
