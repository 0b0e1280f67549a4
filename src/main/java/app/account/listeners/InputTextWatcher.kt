package app.account.listeners

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher

import com.dorrador.bigbang.ocr.person.ui.activity.FeedBackActivity

/**
 * Same as PhoneTextWatcher, but without the length tip.
 */
class InputTextWatcher (private val activity: FeedBackActivity): TextWatcher {

    @SuppressLint("ResourceType")
    override fun afterTextChanged(s: Editable) {
        activity.submitView?.let {
            // Submit is enabled only when this field and feedbackInput both have text. feedbackInput must
            // already be set.
            it.isEnabled = s.toString().isNotEmpty() && activity.feedbackInput!!.text.isNotEmpty()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

}
