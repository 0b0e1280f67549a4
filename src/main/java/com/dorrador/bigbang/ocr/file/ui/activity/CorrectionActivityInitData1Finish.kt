/*
 * Posts a ClearDataEvent on the default EventBus, then finishes the activity, so the event is sent
 * before finish is called.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent
import org.greenrobot.eventbus.EventBus

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityInitData1Finish(private val activity: CorrectionActivity) : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(ClearDataEvent())
        activity.finish()
    }
}
