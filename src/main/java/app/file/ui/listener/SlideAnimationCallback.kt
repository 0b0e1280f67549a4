/*
 * Forwards selection events from the erasure adapter to the activity's paper erasure request;
 * clearing the selection only logs.
 */
package app.file.ui.listener

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter

class SlideAnimationCallback(@JvmField val activity: PaperErasureActivity) : PaperErasureAdapter.OnSelectionListener {

    override fun onItemSelected(position: Int, isSelected: Boolean) {
        activity.sendPaperErasureRequest(position, isSelected)
    }

    override fun onSelectionChanged(isSelected: Boolean) {
        // Sends -1 as the position, since this event carries no item index.
        activity.sendPaperErasureRequest(-1, isSelected)
    }

    override fun onSelectionCleared() {
        LogUtils.debug(true, "PaperErasureActivity", "<OnAnimationStartListener> endTranslateAnimation")
    }
}
