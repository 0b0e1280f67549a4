/*
 * Toggles one recycle-bin row's selection on tap. It flips the row's checkbox, adds or removes the
 * item's fid in the adapter's shared selectedFids list, then calls the adapter's listener.
 */
package com.dorrador.bigbang.ocr.cloud.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity

class ItemClickListener(
    private val adapter: RecycleBinAdapter,
    private val bean: RecycleBinBean,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val selectedFids = adapter.selectedFids
        // When selectedFids is null, no selection changes, but the listener below still runs.
        selectedFids?.let {
            val isContains = selectedFids.contains(bean.fid)
            if (isContains) {
                (holder as RecycleBinAdapter.RecycleHolder).checkBox.isChecked =
                    false
                selectedFids.remove(bean.fid)
            } else {
                (holder as RecycleBinAdapter.RecycleHolder).checkBox.isChecked = true
                selectedFids.add(bean.fid)
            }
        }
        // The page's listener refreshes its selection buttons.
        adapter.listener?.invoke()
    }
}
