package com.dorrador.bigbang.ocr.pay.ui.activity

import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.xiaojinzi.component.impl.service.ServiceManager

class SubscribeRefreshRunnable(private val activity: SubscribeMangeActivity,
                               private val type: Int): Runnable {

    /**
     * Type 0 cancels the auto-renewal. Other values (1 refreshes the data) rebind the user info, and
     * nothing happens if the service or the user is null.
     */
    override fun run() {
        when(type) {
            0 -> {
                activity.cancelAutoRenewal()
            }
            else -> {
                val loginService = ServiceManager.get(ILoginModuleApi::class.java)
                val user = loginService?.getUserInfo()
                if (user != null) {
                    activity.bindUserInfo(user)
                }
            }
        }
    }
}
