/*
 * Long-press handler for a folder item. When no focus is pending, it records this item as the
 * adapter's focused position and holder, then reports the check change with the pending flag.
 */
package app.file.adapter.listener

import android.view.View
import com.dorrador.bigbang.ocr.file.ui.adapter.MergeScanFilesAdapter
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder

/**
 * 文件夹item的长按监听器
 */
class FolderLongClickListener(private val adapter: MergeScanFilesAdapter, private val position : Int, private val holder : FolderHolder) : View.OnLongClickListener{
    override fun onLongClick(v: View?): Boolean {
        adapter.listener?.let { itemCheckChangeListener ->
            val isPending = adapter.isFocusPending

            if (!isPending) {
                adapter.focusPosition = position
                adapter.focusedHolder = holder
            }

            itemCheckChangeListener.onItemCheckChanged(holder, position, isPending)
        }
        // Returning true consumes the long press.
        return true
    }
}
