package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent
import org.greenrobot.eventbus.EventBus

/**
 * ClearDataEvent is posted on the EventBus before this page finishes.
 */
internal class RouterToScannerAction(private val activity: CorrectionActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            EventBus.getDefault().post(ClearDataEvent())
            //退出此页面
            finish()
        }
    }
}
