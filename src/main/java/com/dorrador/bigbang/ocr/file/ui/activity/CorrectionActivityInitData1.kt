/*
 * On a click, reports a "back" button event with the activity's analytics params, then calls
 * saveTempFileAndRun with CorrectionActivityInitData1Finish as its callback.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityInitData1(private val activity: CorrectionActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        VCodeTracker.INSTANCE.reportPageBtnWithExtras("back", activity.buildAnalyticsParams())
        activity.saveTempFileAndRun(CorrectionActivityInitData1Finish(activity))
    }
}
