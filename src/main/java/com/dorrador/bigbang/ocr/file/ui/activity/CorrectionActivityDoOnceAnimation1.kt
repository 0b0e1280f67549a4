/*
 * Adapts a no-argument action to a Long callback and ignores the Long.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityDoOnceAnimation1(val action: () -> Unit) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        action.invoke()
    }
}
