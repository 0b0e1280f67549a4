package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.dorrador.bigbang.ocr.common.utils.PositionListener

/**
 * The soft keyboard's height on the AI interview page (mode 4, from KeyboardPopup on Android 10
 * and below) goes to the bridge, then to the page.
 */
class PaintActivityAction(private val activity: AIInterviewWebActivity, private val mode: Int) : PositionListener {
    override fun onPosition(position: Int) {
        activity.jsInterface?.keyboardHeight = position
        activity.webView.loadUrl("javascript:getSoftKeyboardHeight($position)")
    }
}
