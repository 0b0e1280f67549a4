package com.dorrador.bigbang.ocr.cloud.network.test

import callback.UnaryCallback
import kotlin.jvm.internal.Lambda
import app.log2.Logger

/**
 * Receives the Boolean outcome of the test uid deletion request.
 */
internal object DeleteUidForTestSuccessCallback : Lambda<Unit>(1), UnaryCallback<Boolean> {
    override fun invoke(success: Boolean) {
        val tag = Logger.tag
    }
}
