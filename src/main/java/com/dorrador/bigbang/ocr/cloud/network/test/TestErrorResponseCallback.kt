/*
 * Casts its argument to an RspMsg of any payload type, reads its response code and returns null;
 * an argument that is not an RspMsg makes the cast throw.
 */
package com.dorrador.bigbang.ocr.cloud.network.test

import callback.UnaryCallback
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import kotlin.jvm.internal.Lambda
import app.log2.Logger

internal object TestErrorResponseCallback : Lambda<Unit>(1), UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val msg = value as RspMsg<*>
        val code = msg.code
        val tag = Logger.TAG
        return null
    }
}
