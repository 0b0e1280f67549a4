/*
 * Copies text to the clipboard when a FeedBackActivity view is clicked, and passes the
 * share_app_copy_success string along.
 */
package app.account.listeners

import android.view.View

import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.ui.activity.FeedBackActivity

import app.common.FileUtils
import app.util2.AppUtils
import kotlin.jvm.internal.Ref

class CopyClickListener (
    private val activity: FeedBackActivity,
    private val copyText: Ref.ObjectRef<String>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // copyText.element is read at click time, so the latest value stored in the Ref is what
        // gets copied.
        AppUtils.copyToClipboard(activity, copyText.element, FileUtils.getString(R.string.share_app_copy_success))
    }
}
