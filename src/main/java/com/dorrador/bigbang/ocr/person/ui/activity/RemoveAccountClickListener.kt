/*
 * Handles clicks on the account removal screen, choosing the action from the mode. Mode 0 looks up
 * the login module service and, only when the user is logged in, starts a removal call. Email
 * sign-ins use the activity's msmCode; other sign-ins use the phone and openid values read from
 * the MMKV store. Each call is given a callback that holds the activity and the login API. Mode 1
 * finishes the activity, and any other mode finishes it after a 200 ms delay.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import app.settings.MultiTargetHandler

class RemoveAccountClickListener(val activity: RemoveAccountActivity, val mode: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                val loginApi = ServiceManager.get(ILoginModuleApi::class.java)
                // A missing service and a logged-out user are treated the same: nothing happens.
                if (loginApi?.hasLogin() == true) {
                    if (activity.activityFrom == "Email") {
                        loginApi.eMailAccountRemove(activity.msmCode, RemoveAccountCallbackOne(activity, loginApi))
                        // Returning here keeps the email path from also running the phone/openid
                        // path below.
                        return
                    }
                    // The handler's target must be an MMKV instance or the cast throws; missing
                    // keys read as "".
                    val phone = (MultiTargetHandler.sInstance.target as MMKV).decodeString("phone", "")
                    val openId = (MultiTargetHandler.sInstance.target as MMKV).decodeString("openid", "")
                    AppUtils2.getStringRes(R.string.loading)
                    with(activity) {
                        val dialog = loadingDialog
                        // The dialog is shown only if it exists and is not already showing.
                        if (dialog != null) {
                            if (!dialog.isShowing) {
                                loadingDialog!!.show()
                            }
                        }
                        // accountRemove runs when at least one of phone or openId is non-empty,
                        // e.g. phone "" and openId "x"; only when both are empty does it fall back
                        // to email removal with a null code.
                        if(!(TextUtils.isEmpty(phone) && TextUtils.isEmpty(openId))) {
                            loginApi.accountRemove(phone, openId, activity.msmCode, RemoveAccountCallbackThree(this, loginApi))
                        }else {
                            loginApi.eMailAccountRemove(null, RemoveAccountCallbackTwo(this, loginApi))
                        }
                    }
                }
            }
            1 -> {
                activity.finish()
            }
            else -> {
                // Handler() is bound to the current thread's Looper.
                Handler().postDelayed(ActivityFinishRunnable(activity, 2), 200)
            }
        }
    }
}
