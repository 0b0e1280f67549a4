/*
 * Handles clicks on the invoice web screen, with [kind] choosing the action: 0 steps back through
 * the WebView history or closes the activity when there is none, and any other value opens this
 * app's system settings page.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View

class InvoiceClickListener(
    val target: InvoiceWebActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val webView = target.systemWebView
                // A null WebView is treated like an empty history, so the activity finishes.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack()
                } else {
                    target.finish()
                }
            }

            else -> {
                val intent = Intent()
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(
                    Uri.fromParts(
                        "package",
                        target.packageName, null
                    )
                )
                // The settings result returns to the activity's onActivityResult under request
                // code 995.
                target.startActivityForResult(intent, 995)
            }
        }
    }
}
