/*
 * Receives a Throwable and drops it, so no toast, log or state change follows.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

internal object UserInfoErrorCallback : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // Failures are ignored
    }
}
