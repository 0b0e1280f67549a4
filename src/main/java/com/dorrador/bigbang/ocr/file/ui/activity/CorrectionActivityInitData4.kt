/*
 * On a click with a positive wrongCount, shows the question layout, selects question 0 and hides
 * the result panel, and with zero the click does nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityInitData4(private val activity: CorrectionActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.wrongCount > 0) {
            activity.cardView?.showQuestionLayout()
            activity.selectedIndex = -1
            activity.selectQuestion(0)
            activity.hideResultPanel()
        }
    }
}
