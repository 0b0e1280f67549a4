package com.afollestad.materialdialogs.color.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.huantansheng.easyphotos.models.sticker.view.EditFragment
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.person.ui.fragment.UserFeedbackFragment
import com.dorrador.bigbang.ocr.resource.R

/**
 * One watcher serves several screens. kind picks the branch and target must be the matching type,
 * or the cast throws ClassCastException.
 */
class MultiTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            // Kind 0 (ObservableEditText's own watcher) is the served library's: its paused flag and
            // listener are private to it, and it watches itself.
            0 -> {
            }

            1 -> {
                val view = target as EditFragment
                view.apply {
                    textView.setText(editable.toString())
                }
            }

            // Kinds 2 and 3 (the AI-art prompt and the topic comment box) are another version's:
            // those pages watch their text with ArtKeywordWatcher and InputTextWatcher.
            2, 3 -> {
            }

            else -> {
                val fragment = target as UserFeedbackFragment
                // Only a toast at 150 characters or more. The text itself is not cut.
                if ((editable?.toString()?.length ?: 0) >= 150) {
                    ToastUtils.showToast(0, fragment.getString(R.string.feed_back_input_tip, 150))
                }
            }
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
            }
            else -> {}
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {
            }
            1 -> {
            }

            else -> {
            }
        }
    }
}
