/*
 * Callback for an e-mail verification-code request: on success it forwards to the login page
 * carrying the e-mail and a verify type, and on failure it shows the returned message as a short
 * toast.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.os.Bundle
import android.widget.Toast
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.EMailLoginToken
import com.xiaojinzi.component.impl.Router

class EMailLoginCallback(val mode: Int, private val email: String) :
    ILoginModuleApi.IEMailVerificationCodeLoginCallback {
    override fun onSuccess(phoneNumberLoginToken: EMailLoginToken) {
        val bundle = Bundle()
        bundle.putString("verifyType", "forgotPassword_account")
        // Mode 2 sends verifyType forgotPassword_account, and any other mode, such as 1, sends
        // remove_account.
        Router.with()
            .host("Router")
            .path("login_activity")
            .putString("activity_from", "account")
            .putString(
                "verifyType", if (mode == 2) {
                    "forgotPassword_account"
                } else {
                    "remove_account"
                }
            )
            .putString("email", email)
            .forward()
    }

    override fun onFailure(errorCode: Int, content: String) {
        ToastUtils.showToast(Toast.LENGTH_SHORT, content)
    }

}
