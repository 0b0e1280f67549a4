/*
 * Opens a chat app when the share button is clicked. The refs are read at click time, so later
 * changes to isWechat or shareText take effect. One branch copies shareText to the clipboard and
 * launches a hard-coded launcher activity. The other only starts the launch intent of a second
 * hard-coded package. A missing app results in a toast.
 */
package app.cynodex.callback

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity
import kotlin.jvm.internal.Ref

/**
 * 分享点击监听器
 */
class ShareClickListener(
    @JvmField val isWechat: Ref.BooleanRef,
    @JvmField val activity: TopicDetailActivity,
    @JvmField val shareText: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (isWechat.element) {
            try {
                val intent = Intent("android.intent.action.MAIN")
                val cmp = ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI"
                )
                intent.addCategory("android.intent.category.LAUNCHER")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = cmp
                // The text is copied before the activity starts, so it stays on the clipboard even
                // when the launch fails.
                val clipboard: ClipboardManager =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, shareText.element as CharSequence?)
                clipboard.setPrimaryClip(clip)
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ToastUtils.showToast(
                    FileUtils.getString(R.string.share_app_msg_not_install_wechat),
                    Toast.LENGTH_SHORT
                )
            }
        } else {
            // getLaunchIntentForPackage returns null when the package has no launch entry. The
            // broad catch turns any resulting failure into the toast, and no text is copied on
            // this path.
            try {
                activity.startActivity(
                    activity.packageManager.getLaunchIntentForPackage(
                        "com.tencent.mobileqq"
                    )
                )
            } catch (e: Exception) {
                ToastUtils.showToast(FileUtils.getString(R.string.share_app_msg_not_install_qq), Toast.LENGTH_SHORT)
            }
        }
    }
}
