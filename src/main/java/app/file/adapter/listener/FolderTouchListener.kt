/*
 * Does the same bookkeeping as the long-click listener, but on every ACTION_DOWN. It records the
 * focused item when nothing is pending and reports the check change.
 */
package app.file.adapter.listener

import android.view.MotionEvent
import android.view.View
import com.dorrador.bigbang.ocr.file.ui.adapter.MergeScanFilesAdapter
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder

/**
 * 文件夹item的触摸监听器
 */
class FolderTouchListener(private val adapter: MergeScanFilesAdapter, private val position : Int, private val holder : FolderHolder) : View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // 监听按下事件
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Nothing is recorded or reported when the adapter has no listener.
            adapter.listener?.let { itemCheckChangeListener ->
                // 未挂起时记录当前位置和holder
                val isPending = adapter.isFocusPending

                if (!isPending) {
                    adapter.focusPosition = position
                    adapter.focusedHolder = holder
                }

                itemCheckChangeListener.onItemCheckChanged(holder, position, isPending)
            }
        }
        // Returning false lets the view still receive the event, so later click and long-click
        // handling runs.
        return false
    }
}
