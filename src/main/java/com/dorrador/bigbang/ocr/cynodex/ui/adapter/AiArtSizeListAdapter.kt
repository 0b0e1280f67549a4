/*
 * Renders a list of aspect-ratio choices as selectable rows. Each row shows the label from
 * item.second, picks an icon by matching item.first against five ratio strings, and applies either
 * a selected or a plain style based on item.checked. Clicks go to AdapterClickListener, which
 * receives the adapter, the row position and the item. Any change that handler makes to items
 * appears only after the adapter is notified and the rows are rebound. The items list is held by
 * reference, so the caller and the adapter share the same list.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.file.ui.adapter.AdapterClickListener
import app.model.pair.TextPair
import app.resource.ThemeManager

class AiArtSizeListAdapter(
    val items: ArrayList<TextPair>,
    val listener: (Int, TextPair) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ai_art_size, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * The row count is exactly the list size, with no header or footer rows added.
     */
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myViewHolder = holder as MyViewHolder
        val item = items[position]
        myViewHolder.rootView.findViewById<TextView>(R.id.tvSize).text = item.second
        // The icon is chosen by exact string match: "3:4" selects svg_size_3_4. A ratio outside
        // the five listed sets no icon, so a recycled holder keeps whatever icon it showed before.
        when (item.first) {
            "1:1" -> myViewHolder.rootView.findViewById<ImageView>(R.id.imageView)
                ?.setImageResource(R.drawable.svg_size_1_1)

            "3:4" -> myViewHolder.rootView.findViewById<ImageView>(R.id.imageView)
                ?.setImageResource(R.drawable.svg_size_3_4)

            "4:3" -> myViewHolder.rootView.findViewById<ImageView>(R.id.imageView)
                ?.setImageResource(R.drawable.svg_size_4_3)

            "16:9" -> myViewHolder.rootView.findViewById<ImageView>(R.id.imageView)
                ?.setImageResource(R.drawable.svg_size_16_9)

            "9:16" -> myViewHolder.rootView.findViewById<ImageView>(R.id.imageView)
                ?.setImageResource(R.drawable.svg_size_9_16)
        }
        // Both branches write the same three properties: frame background, label background and
        // label colour. Because holders are recycled, a row that was once selected would otherwise
        // keep the selected look after being rebound as unselected.
        if (item.checked) {
            myViewHolder.rootView.findViewById<FrameLayout>(R.id.frameLayout)
                ?.background =
                ThemeManager.getInstance().getDrawable(R.drawable.item_ai_art_size_top_selected_shape)
            myViewHolder.rootView.findViewById<TextView>(R.id.tvSize).background =
                ThemeManager.getInstance().getDrawable(R.drawable.item_ai_art_size_bottom_selected_shape)
            myViewHolder.rootView.findViewById<TextView>(R.id.tvSize)?.setTextColor(
                ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.text_main_color)
            )
        } else {
            myViewHolder.rootView.findViewById<FrameLayout>(R.id.frameLayout)?.background = null
            myViewHolder.rootView.findViewById<TextView>(R.id.tvSize)?.background = null
            myViewHolder.rootView.findViewById<TextView>(R.id.tvSize)?.setTextColor(
                ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Secondary_info)
            )
        }
        // mode 3: size item click
        myViewHolder.rootView.setOnClickListener(
            AdapterClickListener(
                this,
                position,
                item,
                3
            )
        )
    }

    /**
     * The holder keeps only the root view, so every bind looks up its children again with
     * findViewById.
     */
    class MyViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
}
