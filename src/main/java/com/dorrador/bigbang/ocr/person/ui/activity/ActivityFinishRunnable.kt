/*
 * Runnable whose action is chosen by type, and which casts the stored activity to the class that
 * type expects. Type 0 finishes AllUserAgreementActivity and then posts login_out. Type 1
 * dismisses DeviceListActivity's loading dialog. Any other value posts login_out and then finishes
 * RemoveAccountActivity. Pairing a type with the wrong activity makes the cast throw.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import org.greenrobot.eventbus.EventBus
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity

class ActivityFinishRunnable(val activity: BaseActivity, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (activity as AllUserAgreementActivity).finish()
                EventBus.getDefault().post("login_out")
            }

            1 -> {
                (activity as DeviceListActivity).loadingDialog.dismiss()
            }

            else -> {
                (activity as RemoveAccountActivity).apply {
                    EventBus.getDefault().post("login_out")
                    finish()
                }
            }
        }
    }
}
