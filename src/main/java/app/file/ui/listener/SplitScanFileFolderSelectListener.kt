/*
 * Toggles which destination folder is selected in the split-file list. Picking a new folder
 * selects it, enables the confirm button and hides the search keyboard. Picking the selected
 * folder again clears the selection and disables confirm. The list is redrawn in both cases.
 */
package app.file.ui.listener

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity
import com.dorrador.bigbang.ocr.file.ui.adapter.SplitScanFileAdapter

class SplitScanFileFolderSelectListener constructor(
    val activity: SplitScanFileActivity
) : SplitScanFileAdapter.OnFolderClickListener {
    override fun onFolderClick(scanFolderFile: ScanFolderFile) {
        val adapter = activity.adapter
        // Folders are compared by id, so a different object with the same id still counts as the
        // selected folder.
        if (!(adapter?.selectedFolder != null && adapter.selectedFolder?.id == scanFolderFile.id)) {
            activity.adapter?.selectedFolder = scanFolderFile
            activity.setConfirmEnabled(true)
            // searchEdit must exist here, or this line throws.
            if (activity.searchEdit!!.isFocusable) {
                SplitScanFileActivity.hideSearchKeyboard(activity)
            }
        } else {
            activity.adapter?.selectedFolder = null
            activity.setConfirmEnabled(false)
        }
        // A full redraw is used, so both the old and the new selected rows update.
        activity.adapter?.notifyDataSetChanged()
    }
}
