/*
 * Maps a clickAction code to one action on SubscribeMangeActivity. The actions are cancelling
 * renewal, re-checking or toggling the auto-pay switch, finishing, and opening the privilege web
 * page; any unlisted code routes to storage_detail_activity.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import android.view.View
import com.xiaojinzi.component.impl.Router
import api.PayConstants

class SubscribeClickListener(private val activity: SubscribeMangeActivity,
                             private val clickAction: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickAction) {
            0 -> {
                activity.cancelAutoRenewal()
            }
            1 -> {
                val switch = activity.autoPaySwitch
                // Setting isChecked in code is not a press, so AutoRenewalCheckListener does not
                // call switchAutoPay.
                switch?.isChecked = true
            }
            2 -> {
                activity.cancelAutoRenewal()
            }
            3 -> {
                val switch = activity.autoPaySwitch
                switch?.isChecked = true
            }
            4 -> {
                activity.finish()
            }
            5 -> {
                val switch = activity.autoPaySwitch
                // A missing switch counts as unchecked, so switchAutoPay(true) is called.
                val checked = switch?.isChecked ?: false
                activity.switchAutoPay(!checked)
            }
            6 -> {
                SubscribeMangeActivity.startWebActivity(activity, PayConstants.Pay_PRIVILEGE_URL)
            }
            else -> {
                Router.with(activity)
                    .host("Router")
                    .path("storage_detail_activity").navigate()
            }
        }
    }
}
