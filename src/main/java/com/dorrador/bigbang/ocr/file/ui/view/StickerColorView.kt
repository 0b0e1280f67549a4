/*
 * Shows a horizontal strip of color swatches, with 6dp side padding, for the colors in the
 * sign_colors string array, plus a fully transparent entry placed in front of them. The list is
 * handed to a ColorAdapter built with this view. The signature, scanFileId and controller fields
 * are public slots that callers assign, and getSignId reads the timeId of the bound signature.
 */
package com.dorrador.bigbang.ocr.file.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ImageSignature
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController

class StickerColorView : RecyclerView {
    /**
     * Index 0 always holds the transparent entry added in the constructor, so each resource color
     * sits one position later. For example, the first resource color is at index 1.
     */
    val colors = mutableListOf<Int>()
    private val adapter: ColorAdapter
    var signature: ImageSignature? = null
    var scanFileId: String? = null
    var controller: SignatureController? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val padding = AppUtils2.dpToPx(6f)
        setPadding(padding, 0, padding, 0)
        // With clipToPadding off, swatches can scroll into the 6dp side padding instead of being
        // cut off at its edge.
        clipToPadding = false

        // Color.parseColor throws IllegalArgumentException for an entry it cannot parse, and that
        // aborts construction of the view.
        val array = resources.getStringArray(R.array.sign_colors)
        for (color in array) {
            colors.add(Color.parseColor(color))
        }

        colors.add(0, 0x00000000)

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

        val array = resources.getStringArray(R.array.sign_colors)
        for (color in array) {
            colors.add(Color.parseColor(color))
        }

        colors.add(0, 0x00000000)

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager = manager

        adapter = ColorAdapter(this)
        setAdapter(adapter)

        adapter.submitList(colors)
    }

    /**
     * Returns null while no signature is bound.
     */
    fun getSignId(): Long? {
        return signature?.timeId
    }
}
