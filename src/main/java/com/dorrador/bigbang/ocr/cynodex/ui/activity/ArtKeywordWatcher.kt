package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R

/**
 * The prompt box: at most 300 characters (a non-ASCII character counts one, two ASCII ones count
 * one); a longer text is put back to the last accepted one. The counter follows the text, and the
 * publish button looks active only while there is a prompt.
 */
class ArtKeywordWatcher(private val activity: AIArtMakeActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (count == 0) {
            activity.pendingIndex = activity.binding.etKeyword.selectionStart
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        var len = halfWidthLength(text)
        if (len > MAX_LENGTH) {
            activity.binding.etKeyword.setText(activity.lastPrompt)
            len = halfWidthLength(activity.lastPrompt)
            activity.binding.etKeyword.setSelection(minOf(activity.pendingIndex, activity.lastPrompt.length))
            ToastUtils.showToastById(R.string.art_keyword_input_tip, 0)
        } else {
            activity.lastPrompt = text
        }
        activity.binding.tvKeywordLength.text = activity.getString(R.string.keyword_length, len)
        activity.binding.tvPublish.alpha = if (activity.lastPrompt.isNotEmpty()) 1f else 0.3f
    }

    companion object {
        const val MAX_LENGTH = 300

        fun halfWidthLength(text: String): Int = text.sumOf { (if (it.code < 128) 1 else 2).toInt() } / 2
    }
}
