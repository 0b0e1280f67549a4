package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.content.Intent
import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity

/**
 * The AI photo page's steps, as AIInterviewWebTask does them for the interview page: 0 opens the
 * page a scheme asked for (its "resUrl", "title_name", "enable_swipe_refresh") in its own web
 * screen, 1 shows the loading dialog, anything else hides it.
 */
class AiPhotoWebRunnable(private val activity: AIPhotoWebActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val data = activity.schemeData
                val resUrl = data["resUrl"] as? String ?: return
                val titleName = data["title_name"] as? String ?: ""
                val swipe = data["enable_swipe_refresh"] as? String
                val intent = Intent(activity, BBKWebActivity::class.java)
                if (!TextUtils.isEmpty(titleName)) {
                    intent.putExtra("title_name", titleName)
                }
                intent.putExtra("resUrl", resUrl)
                intent.putExtra("enable_swipe_refresh", if (TextUtils.isEmpty(swipe)) 0 else swipe!!.toIntOrNull() ?: 0)
                activity.startActivity(intent)
            }
            1 -> activity.loadingDialog.show()
            else -> activity.loadingDialog.dismiss()
        }
    }
}
