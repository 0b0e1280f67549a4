package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityInitData5(private val activity: CorrectionActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The clicked view is ignored; this only forwards to onExport.
        activity.onExport()
    }
}
