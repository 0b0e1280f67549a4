/*
 * Cleans up after the second image dialog in TopicDetailActivity closes, and ignores page changes
 * in that dialog.
 */
package app.cynodex.callback

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity
import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment

class TopicDialogDismissListener(@JvmField val activity: TopicDetailActivity) :ImmersiveFragment.ImmersiveFragmentListener {
    override fun onPageSelected(position: Int) {

    }

    override fun onDismissed(position: Int) {
        // Callbacks are removed from the dialog before picFragmentSecond and immersiveView are
        // cleared, matching the banner dialog listener's handling of picFragmentFirst.
        if (activity.picFragmentSecond != null && activity.picFragmentSecond!!.dialog != null) {
            activity.picFragmentSecond!!.dialog?.setOnDismissListener(null)
            activity.picFragmentSecond!!.dialog?.setOnCancelListener(null)
        }
        activity.picFragmentSecond = null
        activity.immersiveView = null
    }
}
