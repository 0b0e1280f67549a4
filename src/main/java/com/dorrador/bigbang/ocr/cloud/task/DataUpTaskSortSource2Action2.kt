/*
 * Singleton usable as a (Boolean) -> Unit callback; invoke ignores its flag and does nothing.
 */
package com.dorrador.bigbang.ocr.cloud.task

object DataUpTaskSortSource2Action2 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }
}
