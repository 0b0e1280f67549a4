package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R
import kotlin.jvm.internal.Ref

/**
 * Confirm of the customer-service dialog: the contact is copied, then WeChat (or QQ when the
 * service is a QQ one) is opened so it can be pasted there.
 */
class ShareAppClickListener(
    private val isWeChat: Ref.BooleanRef,
    private val activity: TopicDetailActivity,
    private val customerService: Ref.ObjectRef<String>,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setPrimaryClip(ClipData.newPlainText(null, customerService.element))
        ToastUtils.showToastById(R.string.copy_success, 0)
        val pkg = if (isWeChat.element) "com.tencent.mm" else "com.tencent.mobileqq"
        val intent = activity.packageManager.getLaunchIntentForPackage(pkg)
        if (intent == null) {
            if (isWeChat.element) {
                ToastUtils.showToastById(R.string.wechat_not_install, 0)
            }
            return
        }
        activity.startActivity(intent)
    }
}
