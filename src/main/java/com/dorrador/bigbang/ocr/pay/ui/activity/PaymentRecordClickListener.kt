/*
 * Handles clicks on the payment record screen with kinds reversed from the invoice listener: 0
 * opens this app's system settings page, and any other value steps back in WebView history or
 * finishes the activity.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View

class PaymentRecordClickListener(
    val target: PaymentRecordWebActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val intent = Intent()
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.fromParts("package", target.packageName, null))
                // The result returns to the activity's onActivityResult under request code 995.
                target.startActivityForResult(intent, 995)
            }

            else -> {
                val webView = target.systemWebView
                if (webView != null && webView.canGoBack()) {
                    webView.goBack()
                } else {
                    target.finish()
                }
            }
        }
    }
}
