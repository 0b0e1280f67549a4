/*
 * Adapts a UnaryCallback to an RxJava Consumer. Kind 0 routes the value through
 * RecognizeSuccessCallbacks.acceptResult together with the callback, while every other kind,
 * unlisted ones included, passes the value straight to the callback.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import callback.UnaryCallback
import io.reactivex.functions.Consumer

class ConsumerCallbackAdapter(
    private val kind: Int,
    private val callback: UnaryCallback,
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (kind) {
            0 -> RecognizeSuccessCallbacks.acceptResult(o, callback)
            1 -> {
                callback.invoke(o)
            }
            2 -> {
                callback.invoke(o)
            }
            3 -> {
                callback.invoke(o)
            }
            4 -> {
                callback.invoke(o)
            }
            else -> {
                callback.invoke(o)
            }
        }
    }
}
