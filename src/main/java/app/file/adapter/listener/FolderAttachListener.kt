/*
 * Replays a saved press when an item view is attached to the window again. The touch and
 * long-click listeners save focusPosition and focusedHolder, and MergeTouchListener saves
 * lastTouchEvent. This listener uses all three once, on attach, while a focus is pending, and then
 * clears them.
 */
package app.file.adapter.listener

import android.view.MotionEvent
import android.view.View
import com.dorrador.bigbang.ocr.file.ui.adapter.MergeScanFilesAdapter

/**
 * itemView 的attach监听器
 */
class FolderAttachListener(private val adapter: MergeScanFilesAdapter) : View.OnAttachStateChangeListener{
    override fun onViewAttachedToWindow(v: View?) {
        // 重新附着时，若记录的holder仍在记录的位置上，补发一次记录的按下事件
        if (adapter.focusPosition != -1) {
            if (adapter.isFocusPending) {
                val holder = adapter.focusedHolder ?: return
                // The press is replayed only if the holder still sits at the saved position.
                // Otherwise the saved state stays as it is for a later attach.
                if (holder.adapterPosition == adapter.focusPosition) {
                    adapter.focusedHolder = null
                    val focusPos = adapter.focusPosition
                    adapter.focusPosition = -1
                    val replay = MotionEvent.obtain(adapter.lastTouchEvent)
                    holder.itemView.dispatchTouchEvent(replay)
                    replay.recycle()
                    val drag = FolderDragRunnable(adapter, holder, focusPos)
                    holder.itemView.post(drag)
                    adapter.lastTouchEvent = null
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View?) {
    }
}
