package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent
import app.bus.d_2

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityOnBackPressed(private val activity: CorrectionActivity) : () -> Unit {
    override fun invoke() {
        d_2.b().f(ClearDataEvent())
        activity.finish()
    }
}
