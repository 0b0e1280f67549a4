/*
 * Singleton usable wherever a () -> Unit callback is expected; calling it has no effect.
 */
package com.dorrador.bigbang.ocr.cloud.task

object DataUpTaskSortSource2Action1 : () -> Unit {
    override fun invoke() {
    }
}
