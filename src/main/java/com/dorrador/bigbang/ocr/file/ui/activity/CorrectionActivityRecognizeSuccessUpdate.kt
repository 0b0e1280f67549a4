package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.common.utils.AppUtils2

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityRecognizeSuccessUpdate(private val activity: CorrectionActivity) : () -> Unit {
    override fun invoke() {
        val footerOffset = AppUtils2.calcFooterOffset(CorrectionActivity.RESULT_PANEL_HEIGHT, activity)
        // Status bar height is added to the footer offset, e.g. 120 + 24 = 144.
        val contentHeight = AppUtils2.getStatusBarHeight() + footerOffset
        activity.extraOffset = contentHeight
        activity.setContentHeight(contentHeight)
        // Once laid out, align the image with the slide panel's top
        activity.correctionView?.getCorrectionImageView()?.post {
            // 0 when slidingPanel is null.
            val slidePanelTop = activity.slidingPanel?.top ?: 0
            activity.correctionView?.getCorrectionImageView()?.changeToParentViewTop(slidePanelTop)
        }
    }
}
