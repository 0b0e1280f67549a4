/*
 * Logs the received Throwable's message under the tag TestUnit and returns null; a null message is
 * written as the text "null".
 */
package com.dorrador.bigbang.ocr.cloud.network.test

import callback.UnaryCallback
import app.log2.Logger
import kotlin.jvm.internal.Lambda

internal object TestErrorFailureCallback : Lambda<Unit>(1), UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val throwable = value as Throwable
        Logger.logError("TestUnit", "error = " + throwable.message)
        return null
    }
}
