package com.dorrador.bigbang.ocr.pay.ui.activity

import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.xiaojinzi.component.impl.service.ServiceManager

class SubscribeRefreshRunnable(private val activity: SubscribeMangeActivity,
                               private val type: Int): Runnable {

    /**
     * Type 0 runs the cancel callback and type 1 refreshes the data. Other values rebind the user
     * info, and nothing happens if the service or the user is null.
     */
    override fun run() {
        when(type) {
            0 -> {
                CancelAutoRenewalCallback.onCancel(activity)
            }
            1 -> {
                RefreshDataCallback.onRefresh(activity)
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
