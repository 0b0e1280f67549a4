/*
 * RxJava Consumer that forwards every received item to the UnaryCallback given at construction,
 * and each branch of the kind switch makes the same call, so any kind value yields the same
 * result.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import callback.UnaryCallback
import io.reactivex.functions.Consumer

class FunctionConsumer(
    consumerKind: Int,
    function: UnaryCallback,
) : Consumer<Any> {
    private var kind: Int = 0
    private var function: UnaryCallback? = null
    override fun accept(`object`: Any) {
        when (kind) {
            0 -> function?.let { it(`object`) }
            1 -> function?.let { it(`object`) }
            2 -> function?.let {
                it(
                    `object`
                )
            }
            else -> function?.let { it(`object`) }
        }
    }

    init {
        kind = consumerKind
        this.function = function
    }
}
