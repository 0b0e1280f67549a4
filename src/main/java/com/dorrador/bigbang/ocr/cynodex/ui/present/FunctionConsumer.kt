/*
 * Adapts a UnaryCallback to RxJava's Consumer interface, so a callback object can be passed
 * straight to Observable.subscribe. accept hands each received value, null included, unchanged to
 * the callback. The tag picks a branch of the when, but every branch makes the same call, so the
 * tag never changes what happens.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import io.reactivex.functions.Consumer
import callback.UnaryCallback

// Every tag forwards the received value to the same callback.
class FunctionConsumer(val tag: Int, val callback: UnaryCallback) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // Tags outside 0 to 28 reach else with the same result. For example, tag 29, used for the
        // delete-topic error, calls the callback just as tag 0 does.
        when(tag) {
            0 -> run { callback.invoke(t) }
            1 -> run { callback.invoke(t) }
            2 -> run { callback.invoke(t) }
            3 -> run { callback.invoke(t) }
            4 -> run { callback.invoke(t) }
            5 -> run { callback.invoke(t) }
            6 -> run { callback.invoke(t) }
            7 -> run { callback.invoke(t) }
            8 -> run { callback.invoke(t) }
            9 -> run { callback.invoke(t) }
            10 -> run { callback.invoke(t) }
            11 -> run { callback.invoke(t) }
            12 -> run { callback.invoke(t) }
            13 -> run { callback.invoke(t) }
            14 -> run { callback.invoke(t) }
            15 -> run { callback.invoke(t) }
            16 -> run { callback.invoke(t) }
            17 -> run { callback.invoke(t) }
            18 -> run { callback.invoke(t) }
            19 -> run { callback.invoke(t) }
            20 -> run { callback.invoke(t) }
            21 -> run { callback.invoke(t) }
            22 -> run { callback.invoke(t) }
            23 -> run { callback.invoke(t) }
            24 -> run { callback.invoke(t) }
            25 -> run { callback.invoke(t) }
            26 -> run { callback.invoke(t) }
            27 -> run { callback.invoke(t) }
            28 -> run { callback.invoke(t) }
            else -> callback.invoke(t)
        }
    }
}
