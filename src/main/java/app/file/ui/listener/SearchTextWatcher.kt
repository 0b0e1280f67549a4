/*
 * Watches the search box on the split-file screen. While the text changes, the clear button is
 * shown or hidden, and clearing the text reloads the folder files. After each change, the trimmed
 * text becomes the activity's searchKeyword. A non-empty keyword is sent to the activity's handler
 * as message 1 with a 500 ms delay. An empty keyword makes the activity call show2.
 */
package app.file.ui.listener

import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity

class SearchTextWatcher(val activity: SplitScanFileActivity) : TextWatcher {
    var firstChange = true

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val input = s.toString().trim()
        // Text that is only whitespace counts as empty, so it hides the clear button and restores
        // the full folder list.
        if (TextUtils.isEmpty(input)) {
            activity.clearView?.visibility = View.INVISIBLE
            activity.loadFolderFiles()
        } else {
            activity.clearView?.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable?) {
        val keyword = s.toString().trim()
        activity.searchKeyword = keyword
        if (!TextUtils.isEmpty(activity.searchKeyword)) {
            Log.e("SplitScanFileActivity", "afterTextChanged: input: ${activity.searchKeyword}")
            val inputStr = activity.searchKeyword
            val message = Message.obtain().apply {
                what = 1
                obj = inputStr
            }
            // Earlier delayed messages are not removed here, so each non-empty change queues its
            // own search message.
            activity.handler?.sendMessageDelayed(message, 500)
            if (firstChange) {
                firstChange = false
            }
        } else {
            Log.e("SplitScanFileActivity", "afterTextChanged: empty")
            activity.show2()
        }
    }
}
