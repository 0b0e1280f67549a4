/*
 * A Boolean callback that ignores its argument and always calls onExportFinished on the activity.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityOnExport2(val this_onExportPdf: CorrectionActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        this_onExportPdf.onExportFinished()
    }
}
