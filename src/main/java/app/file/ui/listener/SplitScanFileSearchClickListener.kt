/*
 * Handles a click by forwarding it to PluginAgent and then asking the presenter to save the
 * selected files into the adapter's selected folder.
 */
package app.file.ui.listener

import android.view.View
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

// Click listener that delegates saving the file list to the presenter
class SplitScanFileSearchClickListener(val activity: SplitScanFileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PluginAgent.onClick(v)
        val presenter = activity.presenter
        if (presenter != null) {
            // The arguments are the same as in the confirm listener. The call is skipped when the
            // presenter is null.
            presenter.saveFileList(activity.adapter?.selectedFolder, activity.selectedFiles, activity.splitToCopy)
        }
    }
}
