/*
 * Throwable that carries an integer code, set from a RspMsg's code and desc, or from a bare code
 * with an optional message.
 */
package com.dorrador.bigbang.ocr.cloud.error

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg

open class MyThrowable(override var message: String, override val cause: Throwable?) : Throwable(message, cause) {

    /**
     * Stays -1 when only the primary constructor is used.
     */
    open var code: Int = -1

    constructor(rspMsg: RspMsg<*>) : this(rspMsg.desc, null) {
        code = rspMsg.code
    }

    constructor(code: Int, message: String = "") : this(message, null) {
        this.code = code
    }

}
