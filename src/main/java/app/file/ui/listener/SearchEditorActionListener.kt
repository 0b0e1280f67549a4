/*
 * Handles the search key's editor actions. An empty keyword is refused with a toast and consumes
 * any action. A search action hides the keyboard. In both cases the activity's show2 is called.
 */
package app.file.ui.listener

import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity

class SearchEditorActionListener(val activity: SplitScanFileActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The keyword is checked before the action id, so even a non-search action is consumed
        // when the keyword is empty.
        if (TextUtils.isEmpty(activity.searchKeyword)) {
            Log.e("SplitScanFileActivity", "onEditorAction: empty")
            ToastUtils.showRes(R.string.search_empty_tips)
            activity.show2()
            return true
        }
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            // Returning false lets the default handling run for actions other than search.
            return false
        }
        Log.e("SplitScanFileActivity", "onEditorAction: EditorInfo.IME_ACTION_SEARCH")
        SplitScanFileActivity.hideSearchKeyboard(activity)
        activity.show2()
        return true
    }
}
