/*
 * Mirrors the invoice JS task for PaymentWebJsBridge: kind 1 posts kind 0 to the UI thread to call
 * checkModuleResult(), and other kinds post WebActivityTask kind 3 for nextStep().
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

class PaymentRecordJsInterfaceTask(
    val target: PaymentWebJsBridge,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val webView = target.webView as android.webkit.WebView?
                webView?.evaluateJavascript("checkModuleResult()", null)
            }

            1 -> {
                val activity = target.activity
                activity?.runOnUiThread(PaymentRecordJsInterfaceTask(target, 0))
            }

            else -> {
                target.activity!!.runOnUiThread(WebActivityTask(target, 3))
            }
        }
    }
}
