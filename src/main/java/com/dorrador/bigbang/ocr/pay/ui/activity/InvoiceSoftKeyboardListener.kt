/*
 * Reports a soft keyboard height to a web page: kind 0 expects an InvoiceWebActivity and any other
 * kind a PaymentRecordWebActivity, and a mismatch throws ClassCastException.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import com.vivo.webviewsdk.ui.activity.WebActivity
import com.dorrador.bigbang.ocr.common.utils.PositionListener

class InvoiceSoftKeyboardListener(val target: WebActivity, val kind: Int) :
    PositionListener {
    override fun onPosition(height: Int) {
        when (kind) {
            0 -> {
                (target as InvoiceWebActivity).jsBridge?.softKeyboardHeight = height
                // The height is stored on the bridge if there is one and then pushed to the page,
                // so 300 loads javascript:getSoftKeyboardHeight(300).
                target.systemWebView.loadUrl("javascript:getSoftKeyboardHeight(${height})")
            }

            else -> {
                (target as PaymentRecordWebActivity).jsBridge?.softKeyboardHeight = height
                target.systemWebView.loadUrl("javascript:getSoftKeyboardHeight(${height})")
            }
        }
    }

}
