/*
 * Handles clicks for two row kinds, chosen by type. Type 0 toggles a checked state kept in a
 * LinearLayout's tag and mirrors it to a check box and to a title's alpha. Any other type offers
 * to delete a signature. The three Any fields are cast differently in each branch, so they must be
 * passed in the order that branch expects.
 */
package app.tasks

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.FragmentActivity
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureInfoAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.AdapterClickListener
import com.dorrador.bigbang.ocr.resource.R

class ItemClickListener(
    val first: Any,
    val second: Any,
    val type: Int,
    val third: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The row's tag holds its checked state
                val tag = (first as LinearLayout).tag
                // A missing tag counts as unchecked, so the first click checks the row.
                val isChecked = tag != null && tag as Boolean
                val newState = !isChecked
                first.tag = newState
                (second as AppCompatCheckBox).isChecked = newState
                val titleView = third as TextView
                // isChecked is the state before the click: unchecking dims the title to 0.35, and
                // checking restores it to 1.0.
                if (isChecked) {
                    titleView.alpha = 0.35f
                } else {
                    titleView.alpha = 1.0f
                }
            }
            else -> {
                val holder = first as SignatureInfoAdapter.ViewHolder
                val adapter = second as SignatureInfoAdapter
                val bean = third as SignatureInfo
                // The position is read at click time, so it reflects any moves made since the
                // holder was bound.
                val position = holder.adapterPosition
                // Outside selection mode the click does nothing. Inside it, a confirm dialog is
                // shown whose AdapterClickListener carries the position and bean with code 1.
                if (adapter.selectionMode) {
                    val listener = adapter.controller
                    if (listener != null) {
                        val activity = listener.activity as FragmentActivity
                        DialogUtils.showSimpleDialog(
                            activity,
                            activity.getString(R.string.tips_delete_signature),
                            activity.getString(R.string.conform),
                            activity.getString(R.string.cancel),
                            AdapterClickListener(listener, position, bean, 1), null
                        )
                    }
                }
            }
        }
    }
}
