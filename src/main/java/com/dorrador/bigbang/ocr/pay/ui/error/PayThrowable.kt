/*
 * Throwable that carries a numeric code with its message; it is built from a message and cause,
 * from a response's msg and code, or from a bare code, and code stays -1 otherwise.
 */
package com.dorrador.bigbang.ocr.pay.ui.error

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg

open class PayThrowable(override var message: String, override val cause: Throwable?) :
    Throwable(message, cause) {
    var code = -1

    constructor(rspMsg: RspMsg<*>) : this(rspMsg.msg, null) {
        code = rspMsg.code
    }

    constructor(code: Int, message: String = "") : this(message, null) {
        this.code = code
    }


}
