/*
 * Shows keywords as selectable chips with labels taken from item.first. A checked keyword gets the
 * brand-coloured shape and the main text colour, while an unchecked one gets the grey shape and
 * the secondary colour. The view with id view is hidden on the first row only. Clicks are passed
 * to AdapterClickListener together with the adapter, the position and the item.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.file.ui.adapter.AdapterClickListener
import app.model.pair.LabelPair
import app.resource.ThemeManager

class KeywordListAdapter(
    mDatas: ArrayList<LabelPair>,
    val listener: (Int, LabelPair) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a var, so the list can be swapped for a new one. getItemCount and onBindViewHolder
     * read it on every call, so a swap needs a notify call before the rows reflect it.
     */
    var items: ArrayList<LabelPair> = mDatas

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_keyword_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myViewHolder = holder as MyViewHolder
        val item = items[position]

        // Both branches set visibility because holders are recycled. A holder that was first used
        // at position 0 would otherwise stay hidden when it is reused lower in the list.
        if (position == 0) {
            myViewHolder.rootView.findViewById<View>(R.id.view).visibility = View.GONE
        } else {
            myViewHolder.rootView.findViewById<View>(R.id.view).visibility = View.VISIBLE
        }

        myViewHolder.rootView.findViewById<TextView>(R.id.tvKeyword).text = item.first
        // Background and text colour are set in both branches for the same recycling reason, so no
        // selected styling carries over to an unchecked keyword.
        if (item.checked) {
            myViewHolder.rootView.findViewById<TextView>(R.id.tvKeyword).background =
                ThemeManager.getInstance().getDrawable(R.drawable.r8_brand_function_shape)
            myViewHolder.rootView.findViewById<TextView>(R.id.tvKeyword)?.setTextColor(
                ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.text_main_color)
            )
        } else {
            myViewHolder.rootView.findViewById<TextView>(R.id.tvKeyword).background =
                ThemeManager.getInstance().getDrawable(R.drawable.r8_e2_shape)
            myViewHolder.rootView.findViewById<TextView>(R.id.tvKeyword)?.setTextColor(
                ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Secondary_info)
            )
        }
        // mode 4: keyword item click
        myViewHolder.rootView.setOnClickListener(
            AdapterClickListener(
                this,
                position,
                item,
                4
            )
        )
    }

    /**
     * The holder keeps only the root view, so each bind looks up tvKeyword and view again.
     */
    class MyViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

}
