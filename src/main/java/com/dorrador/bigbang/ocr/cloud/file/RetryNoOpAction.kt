/*
 * Completion action for retries whose empty body leaves all state unchanged.
 */
package com.dorrador.bigbang.ocr.cloud.file

internal object RetryNoOpAction : () -> Unit {
    override operator fun invoke() {

    }
}
