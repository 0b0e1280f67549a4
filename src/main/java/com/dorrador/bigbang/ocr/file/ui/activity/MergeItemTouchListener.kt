/*
 * Handles drag reordering in the merge list. onMove reorders the activity's data with adjacent
 * swaps, notifies the adapter of the move and marks the list as rearranged. complete then either
 * reloads the whole adapter from folderList or refreshes only its last position, and clears the
 * flag.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.file.views.DefaultItemTouchHelpCallback

class MergeItemTouchListener(val activity: MergeScanFilesActivity) : DefaultItemTouchHelpCallback.OnItemTouchCallbackListener {

    override fun onSwiped(adapterPosition: Int) {
        // Swiping is not handled
    }

    override fun onMove(start: Int, end: Int): Boolean {
        // The flag is set even when folderList is null and nothing moves.
        activity.isMergeRearrange = true
        activity.folderList?.let {
            if (start < end) {
                // Walking one step at a time carries the item along. Start 1 and end 3 swap (1,2)
                // then (2,3); start 3 and end 1 swap (3,2) then (2,1).
                for (k in start until end) {
                    activity.swapFiles(k, k + 1)
                }
            } else if (end + 1 <= start) {
                for (k in start downTo end + 1) {
                    activity.swapFiles(k, k - 1)
                }
            }
            activity.mergeAdapter?.notifyItemMoved(start, end)
        }
        return false
    }

    override fun complete() {
        if (!activity.isMergeRearrange) {
            // Each refresh is skipped while the RecyclerView is computing layout, and the flag
            // below is cleared either way.
            if (!activity.recyclerView!!.isComputingLayout) {
                activity.mergeAdapter?.let { adapter ->
                    if (adapter.files != null) {
                        adapter.notifyItemChanged(adapter.lastPosition)
                    }
                }
            }
        } else if (!activity.recyclerView!!.isComputingLayout) {
            // After a rearrange, the adapter takes the reordered folderList and redraws every
            // item.
            activity.mergeAdapter?.let { adapter ->
                adapter.files = activity.folderList
                adapter.notifyDataSetChanged()
            }
        }
        activity.isMergeRearrange = false
    }
}
