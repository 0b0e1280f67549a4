/*
 * Shows a horizontal strip of swatches for the colors in the sticker_colors string array.
 * Selection callbacks from its ColorAdapter are passed on to the listener given in the last bind
 * call. bind stores that listener and the TextSticker, then sets a starting selection in the
 * adapter.
 */
package com.dorrador.bigbang.ocr.file.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sticker.TextSticker
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.R

class StickerTextColorView : RecyclerView, SelectionCallback {
    private val colors = mutableListOf<Int>()
    private val adapter: ColorAdapter
    private var listener: SelectionCallback? = null
    private lateinit var textStyle: TextSticker

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val padding = AppUtils2.dpToPx(6f)
        setPadding(padding, 0, padding, 0)
        clipToPadding = false

        // Unlike the signature color strip, no transparent entry is added, so indexes match the
        // resource array one to one.
        val array = resources.getStringArray(R.array.sticker_colors)
        for (color in array) {
            colors.add(Color.parseColor(color))
        }

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager = manager

        adapter = ColorAdapter(this)
        setAdapter(adapter)

        adapter.submitList(colors)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val padding = AppUtils2.dpToPx(6f)
        setPadding(padding, 0, padding, 0)
        clipToPadding = false

        val array = resources.getStringArray(R.array.sticker_colors)
        for (color in array) {
            colors.add(Color.parseColor(color))
        }

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager = manager

        adapter = ColorAdapter(this)
        setAdapter(adapter)

        adapter.submitList(colors)
    }

    /**
     * Selects the first index whose color value equals textSticker.lineCount. It falls back to
     * index 0 when nothing matches or the list is empty. Calling bind again replaces both the
     * listener and the sticker.
     */
    fun bind(textSticker: TextSticker, call: SelectionCallback) {
        listener = call
        textStyle = textSticker
        var position = 0
        for ((index, color) in colors.withIndex()) {
            if (color == textSticker.lineCount) {
                position = index
                break
            }
        }
        adapter.updateSelect(position)
    }

    /**
     * Ignores the incoming sticker and passes on the one stored by bind. Before bind the listener
     * is null, so the safe call never evaluates the lateinit textStyle and nothing is thrown.
     */
    override fun onSelectionChanged(sticker: TextSticker?, lineNum: Int, lineCount: Int) {
        listener?.onSelectionChanged(textStyle, lineNum, lineCount)
    }
}
