/*
 * Wraps a callback as an RxJava Consumer that passes every emitted value to it unchanged. Types 17
 * to 20 take their own branch, but they end in the same call.
 */
package com.dorrador.bigbang.ocr.cloud.task

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutView
import com.dorrador.bigbang.ocr.pay.ui.view.PlansLayoutView
import io.reactivex.functions.Consumer
import callback.UnaryCallback

class FunctionConsumer2(val type: Int, function: UnaryCallback) : Consumer<Any> {
    val function: UnaryCallback

    init {
        this.function = function
    }

    @Throws(Exception::class)
    override fun accept(t: Any) {
        // Both branches pass t to function, so type never changes what the callback receives.
        when (type) {
            17, 18, 19, 20 -> {
                PayLayoutView.DEFAULT_CODE
                t.let(function::invoke)
            }
            else -> t.let(function::invoke)
        }
    }
}
