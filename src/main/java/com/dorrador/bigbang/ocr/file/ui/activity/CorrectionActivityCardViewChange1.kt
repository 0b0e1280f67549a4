/*
 * Reacts to a card item change for index i, and picking the index that is already selected does
 * nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityCardViewChange1(private val activity: CorrectionActivity) : (Int) -> Unit {
    override fun invoke(i: Int) {
        if (activity.selectedIndex != i) {
            activity.collectWrongQuestions()
            activity.showMarkAt(i)
            activity.scrollToQuestion(i)
            // The three calls above run while selectedIndex still holds the previous index.
            activity.selectedIndex = i
        }
    }
}
