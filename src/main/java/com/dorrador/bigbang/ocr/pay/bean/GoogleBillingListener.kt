/*
 * Receives purchase progress from handlePurchaseUpdate: update result, loading show and hide, then
 * onConsumeSus or payError.
 */
package com.dorrador.bigbang.ocr.pay.bean

import com.android.billingclient.api.BillingResult

interface GoogleBillingListener {
    fun onPurchasesUpdated(billingResult: BillingResult)
    fun showClearLoading()
    fun hideClearLoading()
    fun onConsumeSus(plan: String?)
    fun payError()

}
