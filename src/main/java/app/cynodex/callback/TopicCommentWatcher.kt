/*
 * Limits the comment input in TopicDetailActivity to 600, as measured by getConvertCharLength.
 * Before pure insertions it saves the cursor in extraCounter. After each edit it either records
 * the accepted text in extraText or, when the text is over the limit, restores the previous
 * extraText and cursor. The send button is shown only while the input is non-empty.
 */
package app.cynodex.callback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.common.FileUtils
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

/**
 * 输入评论文本监听器
 */
class TopicCommentWatcher(@JvmField val activity: TopicDetailActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (count == 0) {
            // 记住变化前的光标位置
            activity.extraCounter = activity.findViewById<EditText>(R.id.topicCommentInput)?.selectionStart!!
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A null Editable leaves the field, the stored text and the send button as they were.
        if (s == null) {
            return
        }
        val text = activity.findViewById<EditText>(R.id.topicCommentInput)?.text?.toString()
        // The full value is compared here, unlike the halved one in the keyword watcher, so a
        // measured 601 already reverts.
        if (FileUtils.getConvertCharLength(text) > 600) {
            activity.findViewById<EditText>(R.id.topicCommentInput)?.setText(activity.extraText)

            if (activity.extraCounter > 600) {
                activity.extraCounter = activity.findViewById<EditText>(R.id.etKeyword)?.text?.length!!
            }
            activity.findViewById<EditText>(R.id.topicCommentInput)?.setSelection(activity.extraCounter)
        } else {
            activity.extraText = activity.findViewById<EditText>(R.id.topicCommentInput)?.text?.toString().toString()
        }

        if ((activity.findViewById<EditText>(R.id.topicCommentInput)?.text?.length ?: 0) > 0) {
            activity.findViewById<Button>(R.id.commentSend)?.visibility = View.VISIBLE
        } else {
            activity.findViewById<Button>(R.id.commentSend)?.visibility = View.GONE
        }
    }
}
