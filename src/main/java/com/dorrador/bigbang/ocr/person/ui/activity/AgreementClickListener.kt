/*
 * Click listener for AllUserAgreementActivity whose clickType selects the action. 0 finishes the
 * activity, 1 starts account removal, and any other value finishes the activity after a delay.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.os.Handler
import android.view.View
import com.tencent.mmkv.MMKV
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import app.settings.MultiTargetHandler

class AgreementClickListener(val activity: AllUserAgreementActivity, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // Removal runs only when the login service is registered and reports a logged-in
                // user; otherwise the click does nothing.
                ServiceManager.get(ILoginModuleApi::class.java)?.let {
                    if (it.hasLogin()) {
                        // Phone and openid are read from the MMKV store held by MultiTargetHandler
                        // and default to empty strings when absent.
                        val phone = (MultiTargetHandler.sInstance.target as MMKV).decodeString("phone", "")
                        val openid = (MultiTargetHandler.sInstance.target as MMKV).decodeString("openid", "")
                        val stringRes = AppUtils.getStringRes(R.string.loading)
                        if (activity.loadingDialog != null && !activity.loadingDialog!!.isShowing()) {
                            activity.loadingDialog?.show()
                        }
                        // The third argument is passed empty; AccountRemoveCallback dismisses the
                        // loading dialog shown above on either outcome.
                        it.accountRemove(phone, openid, "", AccountRemoveCallback(activity, it))
                    }
                }
            }

            else -> {
                // After 200 ms, ActivityFinishRunnable type 0 finishes the activity and also posts
                // login_out.
                Handler().postDelayed(ActivityFinishRunnable(activity, 0), 200)
            }
        }
    }
}
