package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.text.TextPaint
import android.text.style.CharacterStyle
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.resource.R

/**
 * Colours one part of PaintTaskActivity's queue line: kinds 1 and 3 (places ahead, wait time) in
 * the brand colour, the fixed words (kinds 0, 2 and 4) in the secondary text colour.
 */
class TextLinkSpan(val activity: PaintTaskActivity, val kind: Int) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.color = ThemeManager.getInstance().getColor(
            if (kind == 1 || kind == 3) R.color.Brand_function else R.color.Secondary_info
        )
    }
}
