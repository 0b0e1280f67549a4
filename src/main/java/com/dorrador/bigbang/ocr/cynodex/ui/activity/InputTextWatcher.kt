package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** The topic comment box: the send button shows only while there is text to send. */
class InputTextWatcher(private val activity: TopicDetailActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.commentSend?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
