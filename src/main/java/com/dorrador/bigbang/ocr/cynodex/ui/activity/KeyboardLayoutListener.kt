package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the topic page's layout for the soft keyboard closing: once the visible frame reaches
 * the screen bottom again, the comment input is put back (posted on the content view).
 */
class KeyboardLayoutListener(
    private val activity: TopicDetailActivity,
    private val decorView: View,
    private val contentView: View,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val keyboardHidden = decorView.resources.displayMetrics.heightPixels - rect.bottom <= 0
        if (keyboardHidden) {
            contentView.post { activity.resetCommentInput() }
        }
    }
}
