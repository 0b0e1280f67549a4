/*
 * Decides what happens when the user picks an entry in the custom share dialog for a document
 * link. Entries matched by ScanFileUtils.isQqShareActivity, and one specific timeline activity, go
 * through the JS bridge's shareWebpage, with the boolean true only for the timeline activity. A
 * "local_info" entry copies the link to the clipboard. Any other entry gets an explicit
 * ACTION_SEND intent aimed at exactly the chosen activity.
 */
package app.file.ui.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.widget.Toast
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.scan.file.business.ScanFileUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.ui.activity.DocReadingActivity
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog

class DocShareItemClickListener(
    private val inner: DocReadingActivity.DocReadingJsBridge,
    private val link: String,
) : CustomShareToDialog.CustomItemOnClickListener {

    override fun onItemClick(resolveInfo: ResolveInfo, source: String, applicationName: String) {
        if (ScanFileUtils.isQqShareActivity(resolveInfo)) {
            inner.shareWebpage(link, false)
        } else if (resolveInfo.activityInfo.name.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI") && resolveInfo.activityInfo.packageName.equals("com.tencent.mm")) {
            inner.shareWebpage(link, true)
        } else if (resolveInfo.activityInfo.name.equals("local_info")) {
            // An empty link copies nothing and shows no toast.
            if (!FileUtils.isEmpty(link)) {
                val clip = ClipData.newPlainText(null, link)
                (inner.hostActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
                ToastUtils.showToast("复制成功", Toast.LENGTH_SHORT)
            }
        } else {
            // The shared text is the doc_reading_share_content string followed directly by the
            // link, with no separator added here.
            val content = FileUtils.getString(R.string.doc_reading_share_content) + link
            val activity = inner.hostActivity!!
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                this.addCategory(Intent.CATEGORY_DEFAULT)
                this.type = source
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.putExtra(Intent.EXTRA_TEXT, content)
                // Setting the component sends the intent straight to the chosen app's activity, so
                // no system chooser appears; the MIME type is the dialog's source argument.
                this.component = ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
            }
            activity.startActivity(shareIntent)
        }
    }
}
