/*
 * Keeps a copy of the latest ACTION_DOWN on the adapter so FolderAttachListener can replay it. It
 * returns false so the event still flows on.
 */
package app.file.adapter.listener

import android.view.MotionEvent
import android.view.View
import com.dorrador.bigbang.ocr.file.ui.adapter.MergeScanFilesAdapter

/**
 * 记录最近一次按下事件的touch监听器
 */
class MergeTouchListener(private val adapter: MergeScanFilesAdapter) : View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            adapter.lastTouchEvent = MotionEvent.obtain(event)
        }
        return false
    }
}
