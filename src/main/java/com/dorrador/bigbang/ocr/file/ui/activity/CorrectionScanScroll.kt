package com.dorrador.bigbang.ocr.file.ui.activity

/**
 * Scrolls the correction screen's scroll view to a y position on its next message.
 */
object CorrectionScanScroll {

    @JvmStatic
    fun postScrollPosition(activity: CorrectionActivity, y: Int) {
        activity.scrollView?.post {
            activity.scrollView?.smoothScrollTo(0, y)
        }
    }
}
