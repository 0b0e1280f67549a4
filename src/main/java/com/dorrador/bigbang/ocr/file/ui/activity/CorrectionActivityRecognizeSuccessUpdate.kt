package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.common.utils.AppUtils2

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityRecognizeSuccessUpdate(private val activity: CorrectionActivity) : () -> Unit {
    override fun invoke() {
        val f = AppUtils2.calcFooterOffset(CorrectionActivity.RESULT_PANEL_HEIGHT, activity)
        // Status bar height is added to the footer offset, e.g. 120 + 24 = 144.
        val f2 = AppUtils2.getStatusBarHeight() + f
        activity.extraOffset = f2
        CorrectionActivity.setPanelHeight(activity, f2)
        // Once laid out, remember the slide panel's top and align the image with it
        activity.correctionView?.getCorrectionImageView()?.post {
            // Stays 0 when slidePanel is null.
            activity.slidePanelTop = activity.slidePanel?.top ?: 0
            activity.correctionView?.getCorrectionImageView()?.changeToParentViewTop(activity.slidePanelTop)
        }
    }
}
