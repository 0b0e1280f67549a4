/*
 * Gives a RecyclerView item a light gray background (#E5E5E5) when the touch helper callback calls
 * onChildDraw. A null holder is ignored.
 */
package app.file.ui.listener

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.file.views.DefaultItemTouchHelpCallback

class GrayItemDrawCallback : DefaultItemTouchHelpCallback.OnItemTouchDrawCallbackListener {
    override fun onChildDraw(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.itemView?.setBackgroundColor(Color.parseColor("#E5E5E5"))
    }
}
