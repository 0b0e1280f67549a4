/*
 * Runs page calls for the invoice JS interface on the UI thread: kind 1 reposts itself as kind 0,
 * which calls checkModuleResult() in the page, and other kinds post WebActivityTask kind 1 to call
 * nextStep().
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

class InvoiceJsInterfaceTask(
    val target: InvoiceWebActivity.InvoiceJsInterface,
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
                activity?.runOnUiThread(InvoiceJsInterfaceTask(target, 0))
            }

            else -> {
                // Unlike kind 1, this branch needs a non-null activity and throws otherwise.
                target.activity!!.runOnUiThread(WebActivityTask(target, 1))
            }
        }
    }
}
