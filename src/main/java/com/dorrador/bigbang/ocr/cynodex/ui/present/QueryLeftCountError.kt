/*
 * Singleton failure callback for the left-count query that ignores the error.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal object QueryLeftCountError : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {}
}
