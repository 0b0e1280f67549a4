/*
 * A throwable that carries an integer code beside its message and cause; the code stays -1 unless
 * the object is built from a code or from an RspMsg.
 */
package com.dorrador.bigbang.ocr.file.error

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg

open class WordThrowable : Throwable {

    final override var message: String
    private val causeValue: Throwable?

    var code: Int = -1

    /**
     * Returns the stored cause, which both secondary constructors leave null.
     */
    override val cause: Throwable?
        get() = causeValue


    constructor(message: String, cause: Throwable?) : super(message, cause) {
        this.message = message
        this.causeValue = cause
    }

    constructor(code: Int, message: String = "") : this(message, null) {
        this.code = code
    }


    constructor(rspMsg: RspMsg<*>) : this(rspMsg.msg, null) {
        this.code = rspMsg.code
    }

}
