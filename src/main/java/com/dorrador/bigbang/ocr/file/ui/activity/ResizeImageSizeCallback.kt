/*
 * Receives a question index from the correction image view's touch listener and always forwards it
 * to selectQuestion, whether or not it falls within wrongAnswers.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

internal class ResizeImageSizeCallback(private val activity: CorrectionActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (index in activity.wrongAnswers.indices) {
            activity.wrongAnswers[index].isHaveAnswer
            activity.wrongAnswers[index].wrongIndex
        }
        activity.selectQuestion(index)
    }
}
