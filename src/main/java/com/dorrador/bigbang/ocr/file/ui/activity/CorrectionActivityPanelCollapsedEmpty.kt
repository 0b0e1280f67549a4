/*
 * A no-op callback that CorrectionActivityPanelCollapsed passes to animateContentHeight.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

/**
 * Kotlin Lambda 引用转换类
 */
object CorrectionActivityPanelCollapsedEmpty : () -> Unit {
    override fun invoke() {
    }
}
