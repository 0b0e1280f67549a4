package com.dorrador.bigbang.ocr.file.ui.activity

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityPanelStateChanged(private val activity: CorrectionActivity) : () -> Unit {
    override fun invoke() {
        // Keeps the selected question in view after the panel changes state.
        activity.scrollToQuestion(activity.selectedIndex)
        // Once laid out, align the image with the current top of the slide panel
        activity.correctionView?.getCorrectionImageView()?.post {
            // A null slidingPanel aligns the image to top 0.
            activity.correctionView?.getCorrectionImageView()?.changeToParentViewTop(activity.slidingPanel?.top ?: 0)
        }
    }
}
