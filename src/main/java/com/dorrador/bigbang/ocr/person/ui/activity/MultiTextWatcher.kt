/*
 * Shares one TextWatcher between the feedback screen and the nickname edit screen, picking its
 * behaviour from the mode fixed at construction. Modes 0 and 1 cast the activity to
 * FeedBackActivity and switch its submit view on or off from the typed text. Any other mode casts
 * it to EditUserActivity and enforces a nickname length cap, reverting to the last accepted
 * nickname when the cap is passed. beforeTextChanged saves the caret into the activity's counter,
 * and afterTextChanged uses it to restore the caret after a revert. An activity of the wrong type
 * for the mode throws ClassCastException.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R

class MultiTextWatcher(val activity: BaseActivity, val mode: Int) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 空函数体
    }

    override fun afterTextChanged(s: Editable?) {
        when(mode) {
            0 -> {
                val inputSize = s!!.toString().length
                val feedBackActivity = activity as FeedBackActivity
                // At 150 or more characters a toast is shown on every further change; the text
                // itself is not trimmed.
                if (inputSize >= 150) {
                    ToastUtils.showToastFormat(0, feedBackActivity.getString(R.string.feed_back_input_tip, 150))
                }
                feedBackActivity.submitView?.isEnabled = s.toString().isNotEmpty()
                // Empty input disables submit and dims it to 0.45 alpha; any text enables it at
                // full opacity.
                feedBackActivity.submitView?.alpha = if (s.toString().isNotEmpty()) 1f else 0.45f
            }
            1 -> {
                val feedBackActivity = activity as FeedBackActivity
                val submitView = feedBackActivity.submitView
                if (submitView != null) {
                    // Submit is enabled only when both this field and feedbackInput are non-empty;
                    // a null feedbackInput throws.
                    submitView.isEnabled = s!!.toString().isNotEmpty() && feedBackActivity.feedbackInput!!.text.isNotEmpty()
                }
            }
            else -> {
                s?.let {
                    with(activity as EditUserActivity) {
                        // Length is measured with AppUtils2.getTextLength2 rather than
                        // String.length, then compared against maxNickLength.
                        if (AppUtils2.getTextLength2(nickNameEdit?.text?.toString()) > maxNickLength) {
                            // Setting the text fires this watcher again, now with the restored
                            // name.
                            nickNameEdit?.setText(nickName)
                            // Clamps the saved caret to the restored length so setSelection stays
                            // in range, e.g. a caret of 12 on a 10-character name becomes 10.
                            if(counter > nickNameEdit?.text?.length!!) {
                                counter = nickNameEdit?.text?.length!!
                            }
                            nickNameEdit?.setSelection(counter)
                        }else {
                            // Within the limit, the current text becomes the new fallback
                            // nickname.
                            nickName = nickNameEdit?.text?.toString().toString()
                        }
                        // Runs for both accepted and reverted edits.
                        updateSaveState()
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when(mode) {
            // No-op for the feedback modes.
            0, 1 -> Unit
            else -> {
                // The caret start is saved only when no characters are being replaced (a pure
                // insertion); afterTextChanged reads it as counter.
                if (count == 0) {
                    val editUserActivity = activity as EditUserActivity
                    editUserActivity.counter = editUserActivity.nickNameEdit?.selectionStart!!
                }
            }
        }
    }

}
