/*
 * Adapts a Kotlin lambda to RxJava's Consumer so subscribe calls can take function callbacks.
 */
package com.dorrador.bigbang.ocr.cynodex.manager

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val type: Int, private val callback: (T) -> Unit) : Consumer<T> {

    override fun accept(any: T) {
        callback.invoke(any)
    }
}
