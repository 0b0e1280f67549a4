package com.dorrador.bigbang.ocr.cloud.network.test

import callback.UnaryCallback
import cn.peldevo.commons.intent.b_2
import kotlin.jvm.internal.Lambda

internal object TestErrorFailureCallback : Lambda<Unit>(1), UnaryCallback<Throwable> {
    override fun invoke(throwable: Throwable) {
        // Passes the message with the TestUnit tag; the message may be null.
        b_2.t("error = ", throwable.message, "TestUnit")
    }
}
