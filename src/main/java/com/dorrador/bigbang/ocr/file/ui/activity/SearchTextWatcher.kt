/*
 * Reacts to edits in the search box of two screens, chosen by kind: 0 for the search screen and
 * any other value for the split-file screen. After each edit the trimmed text is stored on the
 * activity. Non-empty text is sent in a what=1 message to the activity's handler 500 ms later, and
 * empty text hides loading. Kind 0 also hides the history view and reports the first non-empty
 * input once. The other kind toggles a clear button and reloads files from onTextChanged, which
 * runs before afterTextChanged.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker

class SearchTextWatcher(val activity: BaseMvpActivity<*>, val kind: Int) : TextWatcher {
    /**
     * Cleared after this watcher instance's first non-empty input; kind 0 reports that input once,
     * and clearing the text does not reset the flag.
     */
    var firstInput = true

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                // Trims every character up to and including space, which covers control characters
                // as well as blanks; editable!! throws on null.
                val keyword = editable!!.toString().trim { it <= ' ' }
                val searchActivity = activity as SearchActivity
                searchActivity.keyword = keyword

                if (!TextUtils.isEmpty(keyword)) {
                    Log.e(searchActivity.logTag, "afterTextChanged: input: ${searchActivity.keyword}")
                    searchActivity.historyView.visibility = View.GONE
                    val message = Message.obtain()
                    message.what = 1
                    message.obj = searchActivity.keyword
                    // Each non-empty edit queues its own delayed message and earlier ones are not
                    // removed here, so typing abc sends three messages; a null handler drops the
                    // message.
                    searchActivity.handler?.sendMessageDelayed(message, 500L)
                    if (firstInput) {
                        VCodeTracker.INSTANCE.reportFmFolderBtn("search_detail")
                        firstInput = false
                    }
                } else {
                    Log.e(searchActivity.logTag, "afterTextChanged: empty")
                    if (searchActivity.loadingDialog != null) {
                        searchActivity.loadingDialog!!.hide()
                    }

                    // Empty input hides the results and their count but leaves historyView as it
                    // was.
                    searchActivity.searchResultRecycler.visibility = View.GONE
                    searchActivity.searchCountView.visibility = View.GONE
                }
            }
            else -> {
                // Uses the standard whitespace trim, unlike kind 0's trim of everything up to
                // space.
                val keyword = editable.toString().trim()
                val splitScanFileActivity = activity as SplitScanFileActivity
                splitScanFileActivity.fileId = keyword

                if (!TextUtils.isEmpty(keyword)) {
                    Log.e("SplitScanFileActivity", "afterTextChanged: input: ${splitScanFileActivity.fileId}")

                    val message = Message.obtain().apply {
                        what = 1
                        obj = splitScanFileActivity.fileId
                    }
                    splitScanFileActivity.handler?.sendMessageDelayed(message, 500)

                    if (firstInput) {
                        firstInput = false
                    }
                } else {
                    Log.e("SplitScanFileActivity", "afterTextChanged: empty")
                    // For empty input, onTextChanged has already hidden the clear button and
                    // called reloadFiles before this hides loading.
                    splitScanFileActivity.hideLoading()
                }
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
            }
            else -> {
                val fileId = charSequence.toString().trim()
                // INVISIBLE keeps the clear button's space in the layout. Files are reloaded on
                // every change that leaves the text empty, not only the first.
                if (TextUtils.isEmpty(fileId)) {
                    (activity as SplitScanFileActivity).clearButton?.visibility = View.INVISIBLE
                    (activity as SplitScanFileActivity).reloadFiles()
                } else {
                    (activity as SplitScanFileActivity).clearButton?.visibility = View.VISIBLE
                }
            }
        }
    }
}
