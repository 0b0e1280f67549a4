/*
 * Renders count numbered indicator cells labelled 1 through count. The cell at selectedPosition is
 * drawn in the theme's main text colour and marked selected, while the other cells use black.
 * Spacer views appear only before the first cell and after the last. Clicks report the view and
 * its position through callback, but the adapter never changes selectedPosition itself, so the
 * owner must update it and notify the adapter to redraw.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.common.ui.R.color
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.activity.AdapterClickListener

class CorrectionIndicatorAdapter(context: Context, val count: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no cell is selected, since no position ever equals it.
     */
    var selectedPosition = -1
    var callback: ((View, Int) -> Unit)? = null

    class CorrectionIndicatorViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val indicatorText: TextView =
            itemView.findViewById(R.id.correction_indicator_adapter_item_text)
        val firstView: View = itemView.findViewById(R.id.view_first)
        val lastView: View = itemView.findViewById(R.id.view_last)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rp_correction_indicator_adapter_item, parent, false)
        return CorrectionIndicatorViewHolder(view)
    }

    override fun onBindViewHolder(holderCommon: RecyclerView.ViewHolder, position: Int) {
        val holder = holderCommon as CorrectionIndicatorViewHolder
        holder.firstView.visibility = if (position == 0) View.VISIBLE else View.GONE
        // With count 1, the single cell shows both spacers.
        holder.lastView.visibility = if (position == count - 1) View.VISIBLE else View.GONE
        if (selectedPosition == position) {
            holder.indicatorText.setTextColor(ThemeManager.getInstance().getColor(color.text_main_color))
        } else {
            holder.indicatorText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.black
                )
            )
        }
        holder.indicatorText.background = ThemeManager.getInstance()
            .getDrawable(R.drawable.rp_correction_indicator_text_background)
        holder.indicatorText.text = (position + 1).toString()
        // isSelected follows the same test as the colour above, so a state-dependent background
        // drawable can track the same selection.
        holder.indicatorText.isSelected = selectedPosition == position
        // The position captured here is the one at bind time. It stays valid because count is
        // fixed when the adapter is built.
        holder.itemView.setOnClickListener { v -> callback?.invoke(v, position) }
    }

    override fun getItemCount(): Int {
        return count
    }
}
