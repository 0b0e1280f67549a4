/*
 * Adapts a no-argument callback to a (Long?) listener; the duration it receives is ignored.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

internal class DoOnceAnimationAtLeastCallback(private val callback: () -> Unit) : (Long?) -> Unit {
    override fun invoke(
        dur: Long?
    ) {
        callback.invoke()
    }
}
