/*
 * Drives the email verification-code screens: asking the server to send a code, checking a code
 * the user typed, and registering an account with email, password and code. Each action builds an
 * EMailLoginRequest with method POST, its own urlType and form parameters, then hands it to
 * loginManager. The callback answers either with toasts and a failure report, or by setting a
 * LiveData flag that the screen observes. The instance registers itself on the default EventBus
 * when it is built and unregisters in onCleared, so LoginInfo events reach onLoginEvent only while
 * the ViewModel is alive.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.login.BusinessLoginManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.EMailLoginBean
import com.dorrador.bigbang.ocr.login.bean.EMailLoginToken
import com.dorrador.bigbang.ocr.login.bean.LoginInfo
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager
import com.dorrador.bigbang.ocr.login.protocol.EMailLoginRequest
import com.xiaojinzi.component.impl.service.ServiceManager
import org.greenrobot.eventbus.EventBus
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import org.greenrobot.eventbus.Subscribe
import ffpm.report.FfpmReportFactory

class EmailCodeVerifyViewModel : BaseViewModel() {
    /**
     * Initial UI state: enabled flag false and alpha 0.45; no method in this class changes either
     * value.
     */
    var phoneNumberLoginEnable = BooleanObservableField(false)
    var loginBtnAlpha = MutableLiveData(0.45f)

    /**
     * Only registerEmail's success path sets this to true, and nothing here resets it to false.
     */
    var oldUserLoginByNumberSuccessFlag = MutableLiveData<Boolean>()
    /**
     * Only emailCodeVerify's success path sets this to true; the token passed to that callback is
     * not kept.
     */
    var codeVerifySuccessFlag = MutableLiveData<Boolean>()

    /**
     * Looked up once from ServiceManager and nullable; all requests here go through loginManager
     * instead.
     */
    var iLoginModuleApi: ILoginModuleApi? = null
    /**
     * Assigned in init, so every request method can rely on it being set once construction
     * finishes.
     */
    lateinit var loginManager: ILoginModuleManager

    var wxBtnAlpha = MutableLiveData(0.45f)

    init {
        iLoginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        // EventBus throws if the same subscriber is registered twice, so the isRegistered check
        // keeps init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loginManager = BusinessLoginManager.loginManager()
    }

    /**
     * Sends email, type and code with urlType 3; the caller's type is forwarded unchanged.
     */
    fun emailCodeVerify(email: String, code: String, type: Int) {
        val request = EMailLoginRequest()
        request.setmRequestMethod("POST")
        request.urlType = 3
        request.addParamStringValue("email", email)
        request.addParamIntValue("type", type)
        request.addParamStringValue("code", code)
        loginManager.emailCodeVerify(request, object : ILoginModuleApi.IEMailVerificationCodeLoginCallback {
            override fun onFailure(code: Int, content: String) {
                // Shows the server's failure text as is, then reports the failure code through
                // TextResultUtils.
                ToastUtils.showToastFormat(0, content)
                TextResultUtils.notifyProgress(
                    "get verification failure and code=", code,
                    FfpmReportFactory.newReportWithReason("10094_1","10094_1_1"), 1)
            }

            override fun onSuccess(phoneNumberLoginToken: EMailLoginToken) {
                codeVerifySuccessFlag.value = true
            }
        })
    }

    /**
     * Asks for a code to be sent, with urlType 0 and no code parameter; on success it only shows a
     * toast and sets no flag.
     */
    fun getCodeWithEMailLogin(email: String, type: Int) {
        val phoneNumberLoginRequest = EMailLoginRequest()
        phoneNumberLoginRequest.setmRequestMethod("POST")
        phoneNumberLoginRequest.urlType = 0
        phoneNumberLoginRequest.addParamStringValue("email", email)
        phoneNumberLoginRequest.addParamIntValue("type", type)
        loginManager.getCodeWithEMailLogin(
            phoneNumberLoginRequest,
            object : ILoginModuleApi.IEMailVerificationCodeLoginCallback {
                override fun onFailure(code: Int, content: String) {
                    ToastUtils.showToastFormat(0, content)
                    TextResultUtils.notifyProgress(
                        "get verification failure and code=", code,
                        FfpmReportFactory.newReportWithReason("10094_1","10094_1_1"), 1)
                }

                override fun onSuccess(phoneNumberLoginToken: EMailLoginToken) {
                    ToastUtils.showToastFormat(
                        0, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.login_verification_code_success)
                    )
                }
            })
    }

    /**
     * Writes the same dismissDialog value that onLoginEvent writes.
     */
    fun hideDialog() {
        Log.e(TAG, "hideDialog: ")
        loadingChange.dismissDialog.value = false
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the register call in init, so the bus stops holding this ViewModel once it is
        // cleared.
        EventBus.getDefault().unregister(this)
    }

    /**
     * No thread mode is given, so the handler runs on the posting thread; LiveData value
     * assignment needs the main thread.
     */
    @Subscribe
    fun onLoginEvent(loginInfo: LoginInfo) {
        Log.e(TAG, "onEventBus: LoginOtherViewModel")
        loadingChange.dismissDialog.value = false
        // Only code 0 skips the toast: code 0 just dismisses the dialog, while any other code,
        // such as 1 or -1, also shows login_failure.
        if (loginInfo.code != 0) ToastUtils.showToastFormat(
            0, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.login_failure)
        )
    }


    /**
     * Sends email, password and code with urlType 1, plus a nation field; success sets
     * oldUserLoginByNumberSuccessFlag.
     */
    fun registerEmail(eMail:String,password:String,code:String) {
        val phoneNumberLoginRequest = EMailLoginRequest()
        phoneNumberLoginRequest.setmRequestMethod("POST")
        phoneNumberLoginRequest.urlType = 1
        phoneNumberLoginRequest.addParamStringValue("email",eMail)
        phoneNumberLoginRequest.addParamStringValue("password",password)
        phoneNumberLoginRequest.addParamStringValue("code",code)
        // Test-channel builds send "Overseas"; all other builds send "China".
        phoneNumberLoginRequest.addParamStringValue("nation",if (AppUtils2.isTestChannel()) "Overseas" else "China")
        val manager = loginManager
        manager.eMailRegister(phoneNumberLoginRequest, object :
            ILoginModuleApi.IEMailRegisterCallback {
            override fun onFailure(code: Int, content: String) {
                ToastUtils.showToastFormat(0, content)
                TextResultUtils.notifyProgress(
                    "get verification failure and code=", code,
                    FfpmReportFactory.newReportWithReason("10094_1","10094_1_1"), 1)
            }

            override fun onSuccess(phoneNumberLoginToken: EMailLoginBean) {
                oldUserLoginByNumberSuccessFlag.value = true
            }
        })
    }
    companion object {
        const val TAG = "EmailCodeVerifyViewModel"
    }
}
