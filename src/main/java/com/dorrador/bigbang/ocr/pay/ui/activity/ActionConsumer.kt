/*
 * Adapts a UnaryCallback to an RxJava Consumer: whichever branch the descriptor matches, the
 * received item passes unchanged to the listener.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import io.reactivex.functions.Consumer
import callback.UnaryCallback

class ActionConsumer constructor(val descriptor: Int, val listener: UnaryCallback) : Consumer<Any> {

    override fun accept(content: Any) {
        when (descriptor) {
            0, 1, 2, 3, 4, 5 -> listener.invoke(content)
            6, 7 -> listener.invoke(content)
            8, 9, 10, 11, 12 -> listener.invoke(content)
            else -> listener.invoke(content)
        }
    }


}
