/*
 * Animates the content height to WRONG_PANEL_HEIGHT plus panelTopOffset minus RESULT_PANEL_HEIGHT,
 * and passes the no-op CorrectionActivityPanelCollapsedEmpty as the callback.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityPanelCollapsed(private val activity: CorrectionActivity) : () -> Unit {
    override fun invoke() {
        activity.animateContentHeight(
            CorrectionActivity.WRONG_PANEL_HEIGHT + activity.panelTopOffset - CorrectionActivity.RESULT_PANEL_HEIGHT,
            CorrectionActivityPanelCollapsedEmpty
        )
    }
}
