/*
 * Casts its argument to an RspMsg carrying a StatusBean and returns null; erasure means only the
 * RspMsg type itself is checked at runtime.
 */
package com.dorrador.bigbang.ocr.cloud.network.test

import callback.UnaryCallback
import com.dorrador.bigbang.ocr.cloud.bean.StatusBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import kotlin.jvm.internal.Lambda
import app.log2.Logger

internal object GetSyncSuccessCallback : Lambda<Unit>(1), UnaryCallback {
    override fun invoke(value: Any?): Any? {
        val msg = value as RspMsg<StatusBean>
        val tag = Logger.TAG
        return null
    }
}
