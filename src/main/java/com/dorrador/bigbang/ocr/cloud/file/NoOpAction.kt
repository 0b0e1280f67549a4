/*
 * Completion action with an empty body; invoking it changes nothing.
 */
package com.dorrador.bigbang.ocr.cloud.file

internal object NoOpAction : () -> Unit {
    override operator fun invoke() {

    }
}
