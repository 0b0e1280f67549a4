/*
 * Adapts a UnaryCallback to an RxJava Consumer, forwarding each accepted value unchanged.
 */
package com.dorrador.bigbang.ocr.cloud.file

import callback.UnaryCallback
import io.reactivex.functions.Consumer

class CallbackConsumer(val mode: Int, val callback: UnaryCallback) :
    Consumer<Any> {
    override fun accept(t: Any) {
        callback.invoke(t)
    }
}
