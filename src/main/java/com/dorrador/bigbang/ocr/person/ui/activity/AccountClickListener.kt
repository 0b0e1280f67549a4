/*
 * Click handler for the account page whose behaviour is fixed by an integer code given at
 * construction: 0 closes the activity, 1 logs out only after checking local usage records, and any
 * other code logs out directly. Both logout paths post a LogoutEvent and a loginout_success event
 * on the default EventBus, report the dialog_logout_define button, then finish the activity.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.view.View
import org.greenrobot.eventbus.EventBus
import cn.peldevo.commons.intent.CommonHelper
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.LogoutEvent
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.FileModule
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.xiaojinzi.component.impl.service.ServiceManager
import event.TaskResetEvent
import app.dao.OperationFlowDao
import app.settings.MultiTargetHandler

/**
 * Description: 个人信息页面点击事件的类设置
 */
class AccountClickListener(activity: AccountActivity, clickItem: Int) :
    View.OnClickListener {
    private var activity: AccountActivity? = null
    private var action = 0
    override fun onClick(v: View) {
        when (action) {
            0 -> activity?.finish()
            1 -> {
                val loginService =
                    ServiceManager.get(ILoginModuleApi::class.java)
                val user = loginService?.userInfo
                val uid = user?.uid
                val operationFlowDao =
                    ServiceManager.get(OperationFlowDao::class.java)
                // A null count, when the login service, user or DAO is unavailable, falls through
                // to the immediate-logout branch, as does a count of zero.
                val countLocalVIPAllUsed = operationFlowDao?.queryUserOperationFlowCount(uid)
                if (countLocalVIPAllUsed != null && countLocalVIPAllUsed > 0) {
                    // With one or more recorded operations the user is asked to confirm instead of
                    // being logged out here.
                    activity?.showLogoutConfirmDialog()
                } else {
                    // Before logging out, the activity's last word task is cancelled and a
                    // TaskResetEvent with empty fields is posted.
                    ServiceManager.get(FileModule::class.java)?.cancelWordTask(
                        activity!!.lastTaskId,
                        activity!!.prompt
                    )
                    EventBus.getDefault().post(TaskResetEvent("", ""))
                    EventBus.getDefault().post(LogoutEvent())
                    CommonHelper.postEvent(
                        "loginout_success",
                        1022,
                        EventBus.getDefault()
                    )
                    VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_logout_define")
                    activity?.finish()
                }
            }
            else -> {
                val mmkv = MultiTargetHandler.sInstance.target as MMKV
                val loginType = mmkv.decodeString("last_login_type", "")
                // Only a stored last_login_type of exactly google triggers the Google sign-out,
                // and a missing key decodes to the empty default and skips it.
                if (loginType == "google") {
                    activity?.loginModuleApi?.cancelGoogleLogin(activity)
                }
                EventBus.getDefault().post(LogoutEvent())
                CommonHelper.postEvent(
                    "loginout_success",
                    1022,
                    EventBus.getDefault()
                )
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_logout_define")
                activity?.finish()
            }
        }
    }

    init {
        this.activity = activity
        action = clickItem
    }
}
