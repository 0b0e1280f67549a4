/*
 * Receives a Throwable as its only argument, logs its string form through Logger.logErrorArgs and
 * returns null; any other argument, including null, makes the cast throw.
 */
package com.dorrador.bigbang.ocr.cloud.network.test

import callback.UnaryCallback
import kotlin.jvm.internal.Lambda
import app.log2.Logger

internal object DeleteUidForTestErrorCallback : Lambda<Unit>(1), UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val throwable = value as Throwable
        Logger.logErrorArgs(throwable.toString())
        return null
    }
}
