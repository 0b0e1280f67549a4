/*
 * Runs one of three actions fixed at construction: 0 opens the scheme's resUrl in a separate
 * BBKWebActivity, 1 shows the activity's loading dialog and any other code dismisses it. Action 0
 * reads its inputs from the activity's schemeData map and passes them on as intent extras.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.content.Intent
import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity

/**
 * AI面试教练相关操作任务
 * @property activity AI面试教练页面的Activity
 * @property action 操作类型
 */
class AIInterviewWebTask(private val activity: AIInterviewWebActivity, private val action: Int) : Runnable {
    override fun run() {
        when(action) {
            /**
             * 需要启动独立webview时，通过该操作启动
             */
            0 -> {
                val data = activity.schemeData
                // A key that is missing or holds a non-String value yields null, so a wrong type
                // is treated the same as absence.
                val resUrl = if (data["resUrl"] is String) data["resUrl"] as String else null
                val titleName = if (data["title_name"] is String) data["title_name"] as String else null
                val enableSwipeRefresh = if (data["enable_swipe_refresh"] is String) data["enable_swipe_refresh"] as String else null
                // Without resUrl nothing is launched and no error is reported.
                if (resUrl != null) {
                    val name = titleName ?: ""
                    // enable_swipe_refresh should be an integer string; anything else gives 0. Missing or
                    // empty gives 0, and "1" gives 1.
                    val swipeRefresh = if (!TextUtils.isEmpty(enableSwipeRefresh)) enableSwipeRefresh!!.toIntOrNull() ?: 0 else 0
                    val intent = Intent(activity, BBKWebActivity::class.java)
                    // A missing title becomes an empty name and is skipped here, so both missing
                    // and empty titles leave the title_name extra unset.
                    if (!TextUtils.isEmpty(name)) {
                        intent.putExtra("title_name", name) //标题(可空)
                    }
                    intent.putExtra("resUrl", resUrl)
                    intent.putExtra("enable_swipe_refresh", swipeRefresh)
                    activity.startActivity(intent)
                }
            }

            /**
             * 显示loading效果
             */
            1 -> {
                activity.loadingDialog.show()
            }

            /**
             * 隐藏loading效果
             */
            else -> {
                activity.loadingDialog.dismiss()
            }
        }
    }
}
