/*
 * Watches a FeedBackActivity text field. After each edit it warns at 150 characters and updates
 * whether the submit view is enabled. The before and on-change hooks do nothing.
 */
package app.account.listeners

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher

import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.ui.activity.FeedBackActivity

import com.dorrador.bigbang.ocr.common.utils.ToastUtils

class PhoneTextWatcher (private val activity: FeedBackActivity): TextWatcher {

    @SuppressLint("ResourceType")
    override fun afterTextChanged(s: Editable) {
        // This check runs on every edit, so the tip appears again after each change while the text
        // stays at 150 or more characters.
        if (s.toString().length >= 150) {
            ToastUtils.showToastRes(R.string.feed_back_input_tip)
        }
        activity.submitView?.let {
            // Submit is enabled only when this field and phoneEditText both have text. phoneEditText must
            // already be set.
            it.isEnabled = s.toString().isNotEmpty() && activity.phoneEditText!!.text.isNotEmpty()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

}
