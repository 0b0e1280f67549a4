package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent

/**
 * ClearDataEvent is passed to fg.d_2.b().f before this page finishes.
 */
internal class RouterToScannerAction(private val activity: CorrectionActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            fg.d_2.b().f(ClearDataEvent())
            //退出此页面
            finish()
        }
    }
}
