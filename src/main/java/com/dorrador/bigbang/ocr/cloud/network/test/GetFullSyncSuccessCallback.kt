/*
 * Casts its argument to an RspMsg and returns null; because of type erasure, only the RspMsg type
 * is checked at runtime, not the List of FileBean inside it.
 */
package com.dorrador.bigbang.ocr.cloud.network.test

import callback.UnaryCallback
import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import kotlin.jvm.internal.Lambda
import app.log2.Logger

internal object GetFullSyncSuccessCallback : Lambda<Unit>(1), UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val msg = value as RspMsg<List<FileBean>>
        val tag = Logger.TAG
        return null
    }
}
