/*
 * Backs a password-reset screen over email. updatePassword posts the email, new password and code
 * to the login manager's updatePassword. On success it sets getCodeSuccessFlag to true; on failure
 * it shows the returned message and passes the error code, with a report object, to
 * TextResultUtils.notifyProgress. As on the register screen, it registers on the default EventBus
 * in init and unregisters in onCleared, and meanwhile onLoginEvent closes the loading dialog and
 * shows a generic failure for any LoginInfo with a nonzero code.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.login.BusinessLoginManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.EMailLoginToken
import com.dorrador.bigbang.ocr.login.bean.LoginInfo
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager
import com.dorrador.bigbang.ocr.login.protocol.EMailLoginRequest
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import ffpm.report.FfpmReportFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import org.greenrobot.eventbus.Subscribe

class EmailUpdatePasswordViewModel : BaseViewModel() {
    companion object {
        const val TAG = "LoginMainViewModel"
    }

    // eMail
    var eMailPassword = StringObservableField()
    var verificationCode = StringObservableField()
    var invitationCode = StringObservableField()
    var getCodeEnable = BooleanObservableField(false)
    var phoneNumberLoginEnable = BooleanObservableField(false)
    /**
     * Starts at 0.45 alpha, meaning partly transparent, until something changes it.
     */
    var loginBtnAlpha = MutableLiveData(0.45f)
    /**
     * Set to true only after updatePassword succeeds, whatever its name suggests; it stays null
     * before that and is never reset here.
     */
    var getCodeSuccessFlag = MutableLiveData<Boolean?>()
    var thirdLoginViewVisibility = BooleanObservableField(false)
    var wxBtnAlpha = MutableLiveData(0.45f)

    // 网络接口类
    var iLoginModuleApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)

    var loginManager: ILoginModuleManager


    /**
     * Registration is guarded with isRegistered because EventBus rejects registering the same
     * subscriber twice; onCleared removes it again.
     */
    init {
        // 登录相关事件回调类
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        loginManager = BusinessLoginManager.loginManager()
    }

    fun hideDialog() {
        Log.e(TAG, "hideDialog: ")
        loadingChange.dismissDialog.value = false
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 登录回调
     */
    @Subscribe
    fun onLoginEvent(loginInfo: LoginInfo) {
        Log.e(TAG, "onEventBus: LoginOtherViewModel")
        loadingChange.dismissDialog.value = false
        // Only a nonzero code produces the generic login_failure toast; code 0 just closes the
        // dialog.
        if (loginInfo.code != 0) {
            val msg = AppUtils2.getStringRes(R.string.login_failure)
            ToastUtils.showToastFormat(0, msg)
        }
    }
    /**
     * The values arrive as arguments, so the bound eMailPassword and verificationCode fields are
     * not read here; the view has to pass their contents in.
     */
    fun updatePassword(email: String, password: String, code: String) {
        val eMailLoginRequest = EMailLoginRequest()
        eMailLoginRequest.setmRequestMethod("POST")
        eMailLoginRequest.urlType = 5
        eMailLoginRequest.addParamStringValue("email", email)
        eMailLoginRequest.addParamStringValue("password", password)
        eMailLoginRequest.addParamStringValue("code", code)
        loginManager.updatePassword(
            eMailLoginRequest,
            object : ILoginModuleApi.IEMailVerificationCodeLoginCallback {
                // The token is ignored and no toast is shown on success, so the screen learns of
                // it only by observing getCodeSuccessFlag.
                override fun onSuccess(phoneNumberLoginToken: EMailLoginToken) {
                    getCodeSuccessFlag.value = true
                }

                override fun onFailure(code: Int, content: String) {
                    // The server text is shown first; then the failure code is reported along with
                    // a report object built from two fixed reason keys.
                    ToastUtils.showToastFormat(0, content)
                    TextResultUtils.notifyProgress("get verification failure and code=",
                        code,
                        FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                        1)
                }
            })
    }
}
