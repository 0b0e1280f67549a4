/*
 * Adapts a UnaryCallback to an RxJava Consumer by passing each accepted value to its invoke.
 */
package com.dorrador.bigbang.ocr.cloud.task

import callback.UnaryCallback
import io.reactivex.functions.Consumer

class FunctionConsumer(val kind:Int, val function: UnaryCallback) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        function.invoke(o)
    }
}
