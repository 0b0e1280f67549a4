/*
 * Receives a Throwable, logs its string form through Logger.logErrorArgs and returns null; an
 * argument that is not a Throwable makes the cast throw.
 */
package com.dorrador.bigbang.ocr.cloud.network.test

import callback.UnaryCallback
import kotlin.jvm.internal.Lambda
import app.log2.Logger

internal object GetFullSyncErrorCallback : Lambda<Unit>(1), UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val throwable = value as Throwable
        Logger.logErrorArgs(throwable.toString())
        return null
    }
}
