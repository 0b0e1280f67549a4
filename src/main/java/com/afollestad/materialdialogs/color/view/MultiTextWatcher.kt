package com.afollestad.materialdialogs.color.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.huantansheng.easyphotos.models.sticker.view.EditFragment
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity
import app.util2.AppUtils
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

            2 -> {
                val activity = target as AIArtMakeActivity
                // 输入的长度
                var keywordLength: Int = AppUtils.getTextLength2(editable?.toString()) / 2
                val binding = activity.binding
                editable?.let {
                    // Over the limit, the last accepted prompt is restored and the caret goes back
                    // to where it was before the edit. A caret past 300 is moved to the end of the
                    // restored text.
                    if (keywordLength > 300) {
                        binding?.promptEditText?.setText(activity.lastPrompt)
                        if (activity.pendingIndex > 300) {
                            activity.pendingIndex = binding?.promptEditText?.getText()?.length!!
                        }
                        // Recounted so the label shows the restored prompt's length, not the
                        // rejected one.
                        keywordLength = AppUtils.getTextLength2(activity.lastPrompt) / 2
                        binding?.promptEditText?.setSelection(activity.pendingIndex)
                        ToastUtils.showToastById(R.string.art_keyword_input_tip, 0)
                    } else {
                        // Text within the limit becomes the fallback for the next overflow.
                        activity.lastPrompt = binding?.promptEditText?.getText()?.toString().toString()
                    }
                    binding?.ninthLabel?.text =
                        activity.getString(R.string.keyword_length, keywordLength)
                    if (it.toString().isNotEmpty()) {
                        binding?.confirmView?.alpha = 1f
                    } else {
                        binding?.confirmView?.alpha = 0.3f
                    }
                }
            }

            3 -> {
                val activity = target as TopicDetailActivity
                editable?.let {
                    var length = 0
                    val i = AppUtils.getTextLength2(activity.inputEditText?.text?.toString())
                    // Same rollback as kind 2, but on the unhalved getTextLength2 count with a
                    // limit of 600.
                    if (i > 600) {
                        activity.inputEditText?.setText(activity.lastInput)
                        if (activity.selectionIndex > 600) {
                            length = activity.commentEditText?.text?.length!!
                            activity.selectionIndex = length
                        }
                        activity.inputEditText?.setSelection(activity.selectionIndex)
                    } else {
                        activity.lastInput = activity.inputEditText?.text?.toString().toString()
                    }
                    // The action view is shown only while the input holds text.
                    if ((activity.inputEditText?.text?.length ?: 0) > 0) {
                        activity.inputActionView?.visibility = View.VISIBLE
                    } else {
                        activity.inputActionView?.visibility = View.GONE
                    }
                }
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

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        when (kind) {
            0 -> {
            }
            else -> {}
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        when (kind) {
            0 -> {
            }
            2 -> {
                val activity = target as AIArtMakeActivity
                // i1 is the count of replaced characters. Only a pure insertion saves the caret
                // for the rollback in afterTextChanged.
                if (i1 == 0) {
                    activity.pendingIndex = activity.binding?.promptEditText?.getSelectionStart()!!
                }
            }
            3 -> {
                val activity = target as TopicDetailActivity
                if (i1 == 0) {
                    activity.selectionIndex = activity.inputEditText?.selectionStart!!
                }
            }

            1 -> {
            }

            else -> {
            }
        }
    }
}
