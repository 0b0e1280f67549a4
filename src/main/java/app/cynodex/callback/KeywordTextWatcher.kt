/*
 * Caps the length of the keyword field in AIArtMakeActivity. The cursor is recorded before pure
 * insertions. After each edit the watcher either stores the new text in the activity's
 * sourceStyleId or, if the text is too long, puts that last stored text back, restores the cursor
 * and shows a tip. It then refreshes the length counter and dims the publish button while the
 * field is empty.
 */
package app.cynodex.callback

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity

/**
 * 关键字输入限制监听类
 */
class KeywordTextWatcher(@JvmField val activity: AIArtMakeActivity) : TextWatcher {
    /**
     * 在描述变化前记住光标的坐标
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // count is 0 only when no characters are being replaced, so the cursor is saved for
        // insertions alone.
        if (count == 0) {
            activity.pendingPosition = activity.findViewById<EditText>(R.id.etKeyword)?.selectionStart!!
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        var len = FileUtils.getConvertCharLength(s.toString()) / 2
        // The measured length is halved first, so a raw value of 602 gives 301, which is over 300
        // and triggers the revert.
        if (len > 300) {
            activity.findViewById<EditText>(R.id.etKeyword)?.setText(activity.sourceStyleId)

            // Clamp the saved cursor so that setSelection never receives an offset past the end of
            // the restored text.
            if (activity.pendingPosition > activity.findViewById<EditText>(R.id.etKeyword)?.text?.length!!) {
                activity.pendingPosition = activity.findViewById<EditText>(R.id.etKeyword)?.text?.length!!
            }
            len = FileUtils.getConvertCharLength(activity.sourceStyleId) / 2
            activity.findViewById<EditText>(R.id.etKeyword)?.setSelection(activity.pendingPosition)
            ToastUtils.showShortToast(R.string.art_keyword_input_tip)
        } else {
            activity.sourceStyleId = activity.findViewById<EditText>(R.id.etKeyword)?.text?.toString().toString()
        }
        activity.findViewById<TextView>(R.id.tvKeywordLength)?.text = activity.getString(R.string.keyword_length, len)

        if (s.toString().length > 0) {
            activity.findViewById<TextView>(R.id.tvPublish)?.alpha = 1f
        } else {
            activity.findViewById<TextView>(R.id.tvPublish)?.alpha = 0.3f
        }
    }
}
