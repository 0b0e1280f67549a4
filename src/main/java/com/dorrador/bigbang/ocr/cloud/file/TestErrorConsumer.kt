/*
 * Error callback object whose empty body ignores every throwable passed in.
 */
package com.dorrador.bigbang.ocr.cloud.file

internal object TestErrorConsumer : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
    }
}
