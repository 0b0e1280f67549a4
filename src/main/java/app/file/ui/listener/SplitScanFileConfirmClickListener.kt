/*
 * Confirms the split or copy destination. It passes the adapter's selected folder, the selected
 * files and the splitToCopy flag to the presenter.
 */
package app.file.ui.listener

import android.view.View
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

class SplitScanFileConfirmClickListener constructor(val activity: SplitScanFileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PluginAgent.onClick(v)
        val presenter = activity.presenter
        if (presenter != null) {
            // The selected folder may be null if the adapter or selection is missing. Nothing
            // happens when there is no presenter.
            presenter.saveFileList(activity.adapter?.selectedFolder, activity.selectedFiles, activity.splitToCopy)
        }
    }
}
