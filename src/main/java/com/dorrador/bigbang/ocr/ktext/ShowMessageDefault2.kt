package com.dorrador.bigbang.ocr.ktext

/**
 * Shared no-op for callers that supply no action; one instance serves all.
 */
internal object ShowMessageDefault2 : () -> Unit {
    // Default action: does nothing
    override fun invoke() {
    }
}
