/*
 * Success handler that casts its only argument to Boolean, so a non-Boolean value throws, and then
 * returns null.
 */
package com.dorrador.bigbang.ocr.cloud.network.test

import callback.UnaryCallback
import kotlin.jvm.internal.Lambda
import app.log2.Logger

internal object DeleteUidForTestSuccessCallback : Lambda<Unit>(1), UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val success = value as Boolean
        val tag = Logger.TAG
        return null
    }
}
