package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityInitData6(private val activity: CorrectionActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The clicked view is ignored.
        activity.onMoreClicked()
    }
}
