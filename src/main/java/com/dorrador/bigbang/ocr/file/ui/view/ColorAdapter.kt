/*
 * Backs a color picker list in which each item is a color Int, drawn as a swatch whose background
 * drawable is filled with that color. An icon image shows on the selected item and always on the
 * transparent item. The constructor fixes the mode, which picks the view holder type, but both
 * modes follow the same bind, click and selection steps. selectedIndex is the shared state: both
 * bind paths read it, while item clicks and updateSelect write it and then ask for payload rebinds
 * of the old and new rows, which only toggle icon visibility instead of redrawing the swatch.
 */
package com.dorrador.bigbang.ocr.file.ui.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.log2.Logger
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.file.R.layout

/**
 * @Description  : 颜色选择列表适配器
 */
class ColorAdapter private constructor(val mode: Int, val recyclerView: RecyclerView) :
    ListAdapter<Int, RecyclerView.ViewHolder>(IntDiffCallback(mode)) {
    /**
     * Row of the selected color. It starts at 0, so the first item shows as selected before any
     * click.
     */
    var selectedIndex = 0

    /**
     * The secondary constructors fix the mode from the type of host view, and the host view itself
     * is passed on as the RecyclerView.
     */
    constructor(view: StickerColorView) : this(MODE_PEN, view)
    constructor(view: StickerTextColorView) : this(MODE_TEXT, view)

    /**
     * Partial rebind path. An empty payload list falls through to the full bind below, while any
     * payload only recomputes icon visibility. The payload value itself is never read, since
     * visibility comes from selectedIndex, so stale or repeated payloads still give the current
     * state.
     */
    override fun onBindViewHolder(vH: RecyclerView.ViewHolder, i: Int, payloads: MutableList<Any>) {
        when (mode) {
            MODE_PEN -> {
                val holder = vH as ColorViewHolder
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, i, payloads)
                } else {
                    val position = getColor(i)
                    val isSelected = (i == selectedIndex)
                    val imageview = holder.colorImage

                    // 透明色（清空）项始终显示图标
                    if (position != null && position == 0) {
                        imageview.visibility = View.VISIBLE
                    } else {
                        if (isSelected) {
                            imageview.visibility = View.VISIBLE
                        } else {
                            imageview.visibility = View.GONE
                        }
                    }
                }
            }

            else -> {
                val holder = vH as ColorSwatchViewHolder
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, i, payloads)
                } else {
                    val position = getColor(i)
                    val isSelected = (i == selectedIndex)
                    val imageview = holder.colorImage

                    // 透明色（清空）项始终显示图标
                    if (position != null && position == 0) {
                        imageview.visibility = View.VISIBLE
                    } else {
                        if (isSelected) {
                            imageview.visibility = View.VISIBLE
                        } else {
                            imageview.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Full bind: fills the themed background with the item color, wires the click handler, picks
     * the icon image and sets its visibility. For a row outside the list, getColor gives null and
     * the bind returns early, leaving the holder as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (mode) {
            MODE_PEN -> {
                val holder = holder as ColorViewHolder
                val colorInt = getColor(i) ?: return
                val background = ThemeManager.getInstance().getDrawable(R.drawable.color_item_bg)
                val drawable = background as? GradientDrawable
                // The transparent item cannot show its own color, so its swatch is filled with
                // #FFFFFFFD instead. If the themed drawable is not a GradientDrawable, drawable is
                // null and the row's background is cleared at the next step.
                if (colorInt == Color.TRANSPARENT) {
                    if (drawable != null) {
                        drawable.setColor(Color.parseColor("#FFFFFFFD"))
                    }
                } else {
                    if (drawable != null) {
                        drawable.setColor(colorInt)
                    }
                }
                holder.rootLayout.background = drawable
                // The click reads adapterPosition when it happens rather than capturing i, so it
                // follows the row after the list shifts. Example: with selectedIndex 0, tapping
                // row 2 sets selectedIndex to 2, then rows 0 and 2 get payload rebinds. Tapping
                // the selected row again notifies nothing.
                holder.rootLayout.setOnClickListener { v ->
                    val position = holder.adapterPosition
                    val currentSelectedIndex = this.selectedIndex
                    this.selectedIndex = position
                    if (currentSelectedIndex != position) {
                        // The previous row is refreshed only when it is a real position.
                        if (currentSelectedIndex != RecyclerView.NO_POSITION) {
                            notifyItemChanged(currentSelectedIndex, false)
                        }
                        notifyItemChanged(this.selectedIndex, true)
                    }
                }
                val colorView = holder.colorImage
                // Only an item whose own color is #FFFFFFFD and the transparent item get an icon
                // image set here. Other rows keep whatever image the reused holder already has.
                if (colorInt == Color.parseColor("#FFFFFFFD")) {
                    val animDrawable = AnimatedVectorDrawableCompat.create(colorView.context, R.drawable.hw_white_bg)
                    colorView.setImageDrawable(animDrawable)
                } else if (colorInt == Color.TRANSPARENT) {
                    val drawable = AnimatedVectorDrawableCompat.create(colorView.context, R.drawable.clear_all_color)
                    colorView.setImageDrawable(drawable)
                }

                // Same visibility rule as the payload path: the transparent item's icon always
                // shows, and other icons show only on the selected row.
                if (colorInt == Color.TRANSPARENT) {
                    colorView.visibility = View.VISIBLE
                } else if (i == selectedIndex) {
                    colorView.visibility = View.VISIBLE
                } else {
                    colorView.visibility = View.GONE
                }
            }

            else -> {
                // Text mode repeats the pen branch step for step with a ColorSwatchViewHolder, so
                // a change to one branch needs the same change in the other.
                val holder = holder as ColorSwatchViewHolder
                val colorInt = getColor(i) ?: return
                val background = ThemeManager.getInstance().getDrawable(R.drawable.color_item_bg)
                val drawable = background as? GradientDrawable
                if (colorInt == Color.TRANSPARENT) {
                    if (drawable != null) {
                        drawable.setColor(Color.parseColor("#FFFFFFFD"))
                    }
                } else {
                    if (drawable != null) {
                        drawable.setColor(colorInt)
                    }
                }
                holder.rootLayout.background = drawable
                holder.rootLayout.setOnClickListener { v ->
                    val position = holder.adapterPosition
                    val currentSelectedIndex = this.selectedIndex
                    this.selectedIndex = position
                    if (currentSelectedIndex != position) {
                        if (currentSelectedIndex != RecyclerView.NO_POSITION) {
                            notifyItemChanged(currentSelectedIndex, false)
                        }
                        notifyItemChanged(this.selectedIndex, true)
                    }
                }
                val colorView = holder.colorImage
                if (colorInt == Color.parseColor("#FFFFFFFD")) {
                    val animDrawable = AnimatedVectorDrawableCompat.create(colorView.context, R.drawable.hw_white_bg)
                    colorView.setImageDrawable(animDrawable)
                } else if (colorInt == Color.TRANSPARENT) {
                    val drawable = AnimatedVectorDrawableCompat.create(colorView.context, R.drawable.clear_all_color)
                    colorView.setImageDrawable(drawable)
                }

                if (colorInt == Color.TRANSPARENT) {
                    colorView.visibility = View.VISIBLE
                } else if (i == selectedIndex) {
                    colorView.visibility = View.VISIBLE
                } else {
                    colorView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Both modes inflate the same item layout and differ only in the holder class that wraps it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            MODE_PEN -> {
                val view = LayoutInflater.from(parent.context).inflate(layout.item_singature_color, parent, false)
                return ColorViewHolder(this, view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(layout.item_singature_color, parent, false)
                return ColorSwatchViewHolder(this, view)
            }
        }
    }

    fun getColor(i: Int): Int? {
        when (mode) {
            MODE_PEN -> {
                // This calls super.getItem, not the override below, because getItem delegates back
                // here and calling it would recurse without end. Indexes outside the list,
                // including -1, give null instead of an exception.
                return if (i < 0 || i >= itemCount) null else super.getItem(i)
            }

            else -> {
                return if (i < 0 || i >= itemCount) null else super.getItem(i)
            }
        }
    }

    /**
     * Made public and nullable so callers can look up a color by row without checking bounds
     * first.
     */
    public override fun getItem(i: Int): Int? {
        when (mode) {
            MODE_PEN -> {
                return getColor(i)
            }

            else -> {
                return getColor(i)
            }
        }
    }

    /**
     * Moves the selection to row i from outside, without a click. Unlike the click handler, it
     * notifies the old and new rows even when i equals the current selection.
     */
    fun updateSelect(i: Int) {
        when (mode) {
            MODE_PEN -> {
                val currentSelectedIndex = this.selectedIndex
                val logMessage = "\u66f4\u65b0\u4e86 -- updateSelect = $i, mSelectedIndex =$currentSelectedIndex"
                val tag = Logger.TAG
                val oldIndex = this.selectedIndex
                this.selectedIndex = i
                val newIndex = this.selectedIndex
                // selectedIndex is set before these notifications because the payload bind reads
                // it, so the old row hides its icon and the new row shows it.
                notifyItemChanged(oldIndex, false)
                notifyItemChanged(newIndex, true)
            }

            else -> {
                val currentSelectedIndex = this.selectedIndex
                val logMessage = "\u66f4\u65b0\u4e86 -- updateSelect = $i, mSelectedIndex =$currentSelectedIndex"
                val tag = Logger.TAG
                val oldIndex = this.selectedIndex
                this.selectedIndex = i
                val newIndex = this.selectedIndex
                notifyItemChanged(oldIndex, false)
                notifyItemChanged(newIndex, true)
            }
        }

    }

    companion object {
        /**
         * The modes are private, so only the two secondary constructors can choose one.
         */
        private const val MODE_PEN = 0
        private const val MODE_TEXT = 1
    }
}
