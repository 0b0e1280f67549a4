/*
 * A single shared callback object that does nothing when invoked.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

/**
 * Kotlin Lambda 引用转换类
 */
object CorrectionActivityInitData8 : () -> Unit {
    override fun invoke() {
    }
}
