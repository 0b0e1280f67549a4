/*
 * Picks its click behaviour from the action code given at construction: 0 opens the system
 * app-details screen for this app, and any other code steps the web view back a page or closes the
 * activity.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * AI面试教练页面点击事件监听器
 * @property activity AI面试教练页面的Activity
 * @property action 事件类型
 */
class AIInterviewClickListener(private val activity: AIInterviewWebActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            /**
             * 跳转到应用详情设置页面
             */
            0 -> {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", activity.packageName, null)
                // The result comes back to the activity's onActivityResult under request code 995.
                activity.startActivityForResult(intent, 995)
            }

            /**
             * 网页可后退时后退，否则关闭页面
             */
            else -> {
                // A null web view is handled like one with no history, so the activity finishes.
                if (activity.systemWebView != null && activity.systemWebView!!.canGoBack()) {
                    activity.systemWebView!!.goBack()
                } else {
                    activity.finish()
                }
            }
        }
    }
}
