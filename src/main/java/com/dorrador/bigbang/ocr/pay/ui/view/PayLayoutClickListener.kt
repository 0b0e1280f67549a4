/*
 * Routes clicks on the pay layout by the what code. Codes 0 and 3 start payment, and 1 and 2 open
 * the member and renewal agreement pages. Code 4 checks the privacy box, and any other code
 * unchecks it.
 */
package com.dorrador.bigbang.ocr.pay.ui.view

import android.view.View
import api.PayConstants
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.resource.R

class PayLayoutClickListener(
    val view: PayLayoutView,
    val what: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (what) {
            0 -> view.startPayment()
            1 -> PayLayoutView.openWebPage(view.context, PayConstants.Pay_AGREEMENT_URL,
                AppUtils2.getStringRes(R.string.member_agreement))

            2 -> PayLayoutView.openWebPage(view.context, PayConstants.Pay_RENEWAL_AGREEMENT_URL,
                AppUtils2.getStringRes(R.string.renewal_agreemet))

            3 -> view.startPayment()
            // The ?. skips the change when privacyCheckBox is null.
            4 -> view.privacyCheckBox?.setChecked(true)
            else -> view.privacyCheckBox?.setChecked(false)
        }
    }
}
