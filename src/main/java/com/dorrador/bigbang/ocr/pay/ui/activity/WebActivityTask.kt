/*
 * Dispatches UI work for several screens by [kind], casting the untyped target to the class that
 * kind expects, so a mismatched pair throws ClassCastException. Kinds 0 and 2 open BBKWebActivity
 * using an activity's schemeParams. Kinds 1 and 3 call nextStep() in a JS bridge's page and are
 * posted through runOnUiThread by the JS interface tasks. Kind 4 queries plants on
 * PrivilegeActivity, and any other kind fills storage sizes on StorageDetailActivity.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import android.content.Intent
import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity

// One task class shared by several screens; [kind] selects which target and action.
class WebActivityTask(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as InvoiceWebActivity
                // A value that is absent or not a String counts as missing, and with no resUrl
                // nothing is started.
                val resUrl = activity.schemeParams["resUrl"] as? String
                val title = activity.schemeParams["title_name"] as? String ?: ""
                // A missing, empty or non-integer flag gives 0.
                val enableSwipeRefresh =
                    activity.schemeParams["enable_swipe_refresh"] as? String
                        ?: "0"
                if (resUrl != null) {
                    val intent = Intent(activity, BBKWebActivity::class.java)
                    // An empty title adds no title_name extra, so the opened page falls back to
                    // whatever BBKWebActivity does without it.
                    if (!TextUtils.isEmpty(title)) {
                        intent.putExtra("title_name", title)
                    }
                    intent.putExtra("resUrl", resUrl)
                    // The flag is passed as an Int, so "1" gives 1 while "yes" gives 0.
                    intent.putExtra(
                        "enable_swipe_refresh",
                        if (!TextUtils.isEmpty(enableSwipeRefresh)) enableSwipeRefresh.toIntOrNull() ?: 0 else 0
                    )
                    activity.startActivity(intent)
                }
            }

            // The bridge's webView must be non-null here, or the cast throws.
            1 -> {
                ((target as InvoiceWebActivity.InvoiceJsInterface).webView as android.webkit.WebView)
                    .evaluateJavascript("nextStep()", null)
            }

            2 -> {
                // Same launch logic as kind 0, read from the payment record activity's parameters.
                val activity = target as PaymentRecordWebActivity
                val resUrl = activity.schemeParams["resUrl"] as? String
                val title = activity.schemeParams["title_name"] as? String ?: ""
                val enableSwipeRefresh =
                    activity.schemeParams["enable_swipe_refresh"] as? String
                        ?: "0"
                if (resUrl != null) {
                    val intent = Intent(activity, BBKWebActivity::class.java)
                    if (!TextUtils.isEmpty(title)) {
                        intent.putExtra("title_name", title)
                    }
                    intent.putExtra("resUrl", resUrl)
                    intent.putExtra(
                        "enable_swipe_refresh",
                        if (!TextUtils.isEmpty(enableSwipeRefresh)) enableSwipeRefresh.toIntOrNull() ?: 0 else 0
                    )
                    activity.startActivity(intent)
                }
            }

            // Same as kind 1 but for the payment bridge, posted by PaymentRecordJsInterfaceTask.
            3 -> {
                ((target as PaymentWebJsBridge).webView as android.webkit.WebView)
                    .evaluateJavascript("nextStep()", null)
            }

            4 -> {
                (target as PrivilegeActivity).queryPlants()
            }

            else -> {
                val activity = target as StorageDetailActivity
                val bean = activity.detailBean
                // Without a detail bean nothing changes, and a null binding or view skips each
                // assignment through the safe calls.
                if (bean != null) {
                    activity.binding?.vipStorageView?.text =
                        ToastUtils.formatFileSize(bean.vip_storage).toString()
                    activity.binding?.registerStorageView?.text =
                        ToastUtils.formatFileSize(bean.register_storage).toString()
                    activity.binding?.clockInStorageView?.text =
                        ToastUtils.formatFileSize(bean.clock_in_storage).toString()
                    activity.binding?.activeStorageView?.text =
                        ToastUtils.formatFileSize(bean.active_storage).toString()
                }
            }
        }
    }
}
