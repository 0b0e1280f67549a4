/*
 * Reacts to an item's check state on the merge screen. Checking an item starts dragging it.
 * Unchecking an item marks it pending focus and redraws the whole list. In both cases the item's
 * position is recorded as the adapter's selected position.
 */
package app.file.ui.listener

import com.dorrador.bigbang.ocr.file.ui.activity.MergeScanFilesActivity
import com.dorrador.bigbang.ocr.file.ui.adapter.MergeScanFilesAdapter
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder

class MergeScanFilesDragListener(val activity: MergeScanFilesActivity) : MergeScanFilesAdapter.OnItemCheckListener {
    override fun onItemCheckChanged(holder: FolderHolder, position: Int, checked: Boolean) {
        if (checked) {
            // The position is recorded after the drag starts, so later touch callbacks can refresh
            // the item at this position.
            activity.itemTouchHelper?.startDrag(holder)
            activity.adapter?.selectedPosition = position
        } else {
            activity.adapter?.selectedPosition = position
            activity.adapter?.focusPending = true
            activity.adapter?.notifyDataSetChanged()
        }
    }
}
