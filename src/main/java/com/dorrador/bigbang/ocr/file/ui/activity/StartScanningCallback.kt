/*
 * Waits 100 ms on the scroll view, then computes a scroll target and top offset from the scroll
 * position, the scroll view's top and the status bar height. It posts both to the background image
 * view in a UiActionRunnable, and does nothing when scrollView is null.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.cynodex.ui.activity.UiActionRunnable
import com.dorrador.bigbang.ocr.common.utils.AppUtils2

class StartScanningCallback(private val activity: CorrectionActivity) : (Int) -> Unit {
    override fun invoke(scrollY: Int) {
        activity.scrollView?.postDelayed({
            postScrollPosition(activity, scrollY)
        }, 100)
    }

    private companion object {
        /**
         * 控制滑动的方法
         * @param scrollY 需要滑动的位置
         */
        private fun postScrollPosition(activity: CorrectionActivity, scrollY: Int) {
            activity.contentOffset = activity.scrollView?.getTop() ?: 0
            // For example, scrollY 500, top 120 and status bar 60 give offset 680 and top 180. If
            // that reaches a contentLayout height of 600, the offset is clamped to 600 while top
            // stays 60+120.
            var scrollOffset = scrollY + activity.contentOffset + AppUtils2.getStatusBarHeight()
            var scrollTop = scrollOffset - scrollY
            if (scrollOffset >= (activity.contentLayout?.height ?: 0)) {
                scrollOffset = activity.contentLayout?.height ?: 0
                scrollTop = AppUtils2.getStatusBarHeight() + activity.contentOffset
            }
            if (scrollTop < 0) {
                scrollTop = 0
            }
            activity.correctionView?.mBgImageView.run {
                this?.post(UiActionRunnable(scrollTop, scrollOffset, 3, activity))
            }
        }
    }
}
