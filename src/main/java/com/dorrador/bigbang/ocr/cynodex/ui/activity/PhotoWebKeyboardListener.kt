package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.dorrador.bigbang.ocr.common.utils.PositionListener

/** The soft keyboard's height on the AI photo page goes to the bridge, then to the page. */
class PhotoWebKeyboardListener(private val activity: AIPhotoWebActivity) : PositionListener {
    override fun onPosition(position: Int) {
        activity.cynoDexJsInterface?.softKeyboardHeight = position
        activity.webView.loadUrl("javascript:getSoftKeyboardHeight($position)")
    }
}
