/*
 * Keeps the merge screen's file order in step with drag gestures. onMove shifts the dragged file
 * through the activity's list one neighbour at a time and sets isLoading. complete then reloads
 * the whole adapter if a move happened, or refreshes only the selected item if none did. It skips
 * either refresh while the RecyclerView is computing a layout. isLoading is cleared at the end of
 * each gesture.
 */
package app.file.ui.listener

import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.activity.MergeScanFilesActivity
import com.dorrador.bigbang.ocr.file.views.DefaultItemTouchHelpCallback

// ItemTouchHelper callback listener used by MergeScanFilesActivity
class MergeScanItemTouchListener(val activity: MergeScanFilesActivity) : DefaultItemTouchHelpCallback.OnItemTouchCallbackListener {
    override fun complete() {
        // Here isLoading means that onMove ran during this gesture; it does not refer to loading
        // data.
        if (!activity.isLoading) {
            val recyclerView: RecyclerView = activity.findViewById(R.id.recyclerView)
            if (!recyclerView.isComputingLayout) {
                if (activity.adapter != null && activity.adapter!!.folderFiles != null) {
                    activity.adapter?.notifyItemChanged(activity.adapter!!.selectedPosition)
                }
            }
        } else {
            val recyclerView: RecyclerView = activity.findViewById(R.id.recyclerView)
            if (!recyclerView.isComputingLayout) {
                // After a move, the adapter is handed the reordered selectedFiles list as a whole.
                activity.adapter?.updateFolderFiles(activity.selectedFiles)
            }
        }
        activity.isLoading = false
    }

    /**
     * isLoading is set even when there are no selected files to reorder.
     */
    override fun onMove(srcPosition: Int, targetPosition: Int): Boolean {
        LogUtils.log(true, "MergeScanFilesActivity", "onMove $srcPosition to $targetPosition")
        activity.isLoading = true
        val files = activity.selectedFiles
        if (files != null) {
            // Adjacent swaps move the file while keeping the order of the others. Moving from 1 to
            // 4 swaps (1,2), (2,3) and (3,4), so the file ends at 4 and files 2 to 4 each shift up
            // one place.
            if (srcPosition < targetPosition) {
                var j = srcPosition
                while (j < targetPosition) {
                    activity.swapFiles(j, j + 1)
                    j++
                }
            } else {
                // Moving from 4 to 1 swaps (4,3), (3,2) and (2,1).
                for (k in srcPosition downTo targetPosition + 1) {
                    activity.swapFiles(k, k - 1)
                }
            }
            activity.adapter?.notifyItemMoved(srcPosition, targetPosition)
        }
        // The list has already been reordered and the adapter notified here, yet false is returned
        // to the caller.
        return false
    }

    override fun onSwiped(adapterPosition: Int) {
        LogUtils.log(true, "MergeScanFilesActivity", "onSwiped $adapterPosition")
    }
}
