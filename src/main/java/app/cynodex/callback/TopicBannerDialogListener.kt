/*
 * Keeps the banner in TopicDetailActivity in step with the swiped image dialog, and releases the
 * dialog's references when it closes.
 */
package app.cynodex.callback

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity
import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment

/**
 * banner详情dialog页面滑动，监听器
 */
class TopicBannerDialogListener(@JvmField val activity: TopicDetailActivity) : ImmersiveFragment.ImmersiveFragmentListener {

    override fun onPageSelected(position: Int) {
        // Dialog pages map one position ahead onto banner items, so page 0 selects banner item 1.
        if (activity.topicBanner != null) activity.topicBanner!!.setCurrentItem(position + 1)
    }

    override fun onDismissed(position: Int) {
        if (activity.picFragmentFirst != null && activity.picFragmentFirst!!.dialog != null) {
            // Detach both callbacks before the fragment reference is dropped.
            activity.picFragmentFirst!!.dialog?.setOnDismissListener(null)
            activity.picFragmentFirst!!.dialog?.setOnCancelListener(null)
        }
        activity.picFragmentFirst = null
        activity.immersiveView = null
    }
}
