/*
 * Runs a login dialog's phone, email, Google and WeChat sign-in flows. Form input is held in
 * observable fields, and results are reported through LiveData flags and the base class's loading
 * dialog. Each login builds a request with a urlType and parameters and hands it to the login
 * manager. On success it stores facts such as the last login type and the new-user flag in
 * MultiTargetHandler, marks the login API as logged in and sets oldUserLoginByNumberSuccessFlag.
 * WeChat login only sends an auth request, and its outcome comes back later as an EventBus event,
 * so the model stays registered from construction until onCleared.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus
import app.device.DeviceUtils2
import app.settings.MultiTargetHandler
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.login.BusinessLoginManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.EMailLoginBean
import com.dorrador.bigbang.ocr.login.bean.EMailLoginToken
import com.dorrador.bigbang.ocr.login.bean.LoginInfo
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginBean
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken
import com.dorrador.bigbang.ocr.login.bean.WechatLoginInfo
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager
import com.dorrador.bigbang.ocr.login.protocol.CheckLoginRequest
import com.dorrador.bigbang.ocr.login.protocol.EMailLoginRequest
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest
import com.dorrador.bigbang.ocr.login.utils.GoogleLoginLogic
import com.dorrador.bigbang.ocr.login.utils.LoginCountdownUtils
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import ffpm.report.FfpmReportFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginOtherDialogModel : BaseViewModel() {

    var phoneNumber = StringObservableField()

    var eMailNumber = StringObservableField()

    var eMailPassword = StringObservableField()

    var verificationCode = StringObservableField()

    var invitationCode = StringObservableField()

    var getCodeEnable = BooleanObservableField(false)

    var phoneNumberLoginEnable = BooleanObservableField(false)

    var readUserAgreement = BooleanObservableField(false)

    var getCodeAlpha = MutableLiveData<Float>(0.45f)

    /**
     * Set to true after any successful Google, email or phone login, not only a phone login.
     */
    var oldUserLoginByNumberSuccessFlag = MutableLiveData<Boolean>()

    /**
     * Filled by onWechatLoginEvent when a WeChat event has code 0.
     */
    var wxLoginInfoLiveData = MutableLiveData<WechatLoginInfo>()

    /**
     * Set to true by onWechatLoginEvent when a WeChat event has a non-zero code.
     */
    var wxFailLiveData = MutableLiveData<Boolean>()

    /**
     * Set to true when a Google, email or phone login fails with code 50011, which replaces the
     * toast for that code.
     */
    var closeUserLoginByNumberFlag = MutableLiveData<Boolean>()

    /**
     * Set only by getCodeWithEMailLogin on success; the phone code request reports through
     * FailListener instead.
     */
    var getCodeSuccessFlag = MutableLiveData<Boolean>()

    var wxBtnAlpha = MutableLiveData<Float>(0.45f)

    /**
     * Sent as the nationCode parameter for phone requests and saved after a phone login succeeds;
     * getNationCode and setNationCode read and write it.
     */
    var phoneAreaNum = 86

    /**
     * Looked up once when the model is built and may be null, so every call on it goes through a
     * safe call.
     */
    var iLoginModuleApi: ILoginModuleApi? =
        ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)

    var thirdLoginViewVisibility = BooleanObservableField(false)

    var privacyPolicyAgreement = BooleanObservableField(false)

    var locale = "CN"

    /**
     * EventBus rejects registering the same subscriber twice, so the check keeps construction from
     * failing if it is already registered.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun getNationCode(): Int {
        return phoneAreaNum
    }

    fun setNationCode(nationCode: Int) {
        phoneAreaNum = nationCode
    }

    /**
     * Kotlin runs property initializers and init blocks in the order they are declared, so this is
     * assigned after the EventBus registration; nothing in init uses it.
     */
    var loginManager: ILoginModuleManager = BusinessLoginManager.loginManager()

    /**
     * Sends only the current phone number. A successful result is ignored, while a failure shows
     * the server message and is reported through notifyProgress.
     */
    fun checkLogin() {
        val checkLoginRequest = CheckLoginRequest()
        checkLoginRequest.addParamStringValue("phone", phoneNumber.get())
        loginManager.checkLogin(checkLoginRequest, object : ILoginModuleApi.ICheckLoginCallback {
            override fun onSuccess(isNewUser: Boolean) {}

            override fun onFailure(code: Int, content: String?) {
                ToastUtils.showToastFormat(0, content)
                TextResultUtils.notifyProgress(
                    "check login failure and code=",
                    code,
                    FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                    1
                )
            }
        })
    }

    /**
     * Asks for an SMS code with urlType 0, sending the phone number, the device id and
     * phoneAreaNum. The listener is told about both outcomes, so the caller can update its
     * countdown or button state either way.
     */
    fun getCode(failListener: FailListener) {
        val phoneNumberLoginRequest = PhoneNumberLoginRequest()
        phoneNumberLoginRequest.setmRequestMethod("POST")
        phoneNumberLoginRequest.urlType = 0
        phoneNumberLoginRequest.addParamStringValue("phone", phoneNumber.get())
        phoneNumberLoginRequest.addParamStringValue(
            "current_device", DeviceUtils.getUniqueDeviceId()
        )

        phoneNumberLoginRequest.addParamIntValue("nationCode", phoneAreaNum)

        loginManager.getCodeWithPhoneNumberLogin(
            phoneNumberLoginRequest,
            object :
                ILoginModuleApi.IVerificationCodeLoginCallback {
                // The listener is called before the toast and the report, so the caller reacts
                // even if those steps are slow.
                override fun onFailure(code: Int, content: String) {
                    failListener.onFail()
                    ToastUtils.showToastFormat(0, content)
                    TextResultUtils.notifyProgress(
                        "get verification failure and code=",
                        code,
                        FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                        1
                    )
                }

                override fun onSuccess(loginBean: PhoneNumberLoginToken) {
                    failListener.onSuccess()
                    ToastUtils.showToastFormat(0, AppUtils2.getStringRes(R.string.login_verification_code_success))
                }
            })
    }

    /**
     * Requests an email code with urlType 0 and type 2. Unlike getCode it takes no listener, and
     * success is reported only through getCodeSuccessFlag and a toast.
     */
    fun getCodeWithEMailLogin(email: String) {
        val eMailLoginRequest = EMailLoginRequest()
        eMailLoginRequest.setmRequestMethod("POST")
        eMailLoginRequest.urlType = 0
        eMailLoginRequest.addParamStringValue("email", email)
        eMailLoginRequest.addParamIntValue("type", 2)

        loginManager.getCodeWithEMailLogin(eMailLoginRequest,
            object :
                ILoginModuleApi.IEMailVerificationCodeLoginCallback {
                override fun onFailure(code: Int, content: String) {
                    ToastUtils.showToastFormat(0, content)
                    TextResultUtils.notifyProgress(
                        "get verification failure and code=",
                        code,
                        FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                        1
                    )
                }

                override fun onSuccess(loginBean: EMailLoginToken) {
                    ToastUtils.showToastFormat(0, AppUtils2.getStringRes(R.string.login_verification_code_success))
                    getCodeSuccessFlag.value = true
                }
            })
    }

    /**
     * google登录
     */
    fun googleLogin(context: Context) {
        // The token returned by GoogleLoginLogic is passed straight to idGoolge together with the
        // same context.
        GoogleLoginLogic.googleLogin(context) { getToken: String ->
            idGoolge(getToken, context)
        }
    }

    fun hideDialog() {
        Log.e("LoginMainViewModel", "hideDialog: ")
        // Setting dismissDialog on the base class's loadingChange closes the shared loading
        // dialog; the value itself is only a trigger.
        loadingChange.dismissDialog.value = false
    }

    fun idGoolge(id: String, context: Context) {
        // Posting to the main looper lets this method be called from the Google sign-in callback
        // whatever thread it runs on.
        Handler(Looper.getMainLooper()).post {
            loadingChange.showDialog.value = AppUtils2.getStringRes(R.string.loading)
        }

        val eMailLoginRequest = EMailLoginRequest()
        // urlType 7 selects the Google login endpoint, and the Google token is sent under
        // g_csrf_token.
        eMailLoginRequest.urlType = 7
        eMailLoginRequest.addParamStringValue("g_csrf_token", id)
        // Test-channel builds send "Overseas" and all other builds send "China"; the phone login
        // uses the same rule.
        eMailLoginRequest.addParamStringValue(
            "nation",
            if (AppUtils2.isTestChannel()) "Overseas" else "China"
        )
        loginManager.googleLogin(eMailLoginRequest, object : ILoginModuleApi.IEMailLoginCallback {
            override fun onSuccess(loginBean: EMailLoginBean) {
                MultiTargetHandler.sInstance.putString("last_login_type", "google")
                iLoginModuleApi?.setLogin(true)
                Handler(Looper.getMainLooper()).post {
                    ToastUtils.showToastFormat(0, AppUtils2.getStringRes(R.string.login_success))
                }
                loadingChange.dismissDialog.value = false

                // Comparing string forms means both 1 and "1" count as a new user, while 0, "0" or
                // null count as returning; the same test appears in the email and phone logins.
                if (1.toString() == loginBean.isNewUser.toString()) {
                    MultiTargetHandler.sInstance.putBoolean("new_user", true)
                } else {
                    MultiTargetHandler.sInstance.putBoolean("new_user", false)
                }
                oldUserLoginByNumberSuccessFlag.value = true
            }

            override fun onFailure(code: Int, content: String) {
                loadingChange.dismissDialog.value = false
                Handler(Looper.getMainLooper()).post {
                    // Code 50011 closes the dialog through closeUserLoginByNumberFlag with no
                    // toast, and any other code shows the server message.
                    if (code == 50011) {
                        closeUserLoginByNumberFlag.value = true
                    } else {
                        ToastUtils.showToastFormat(0, content)
                    }
                }
            }
        })
    }

    /**
     * email登录
     */
    fun loginByEmail() {
        val eMailLoginRequest = EMailLoginRequest()
        // urlType 4 selects the email-and-password endpoint.
        eMailLoginRequest.urlType = 4
        eMailLoginRequest.addParamStringValue("email", eMailNumber.get())
        // The password is sent as an MD5 hash from DeviceUtils2, not as typed text.
        eMailLoginRequest.addParamStringValue("password", DeviceUtils2.md5(eMailPassword.get()))

        loginManager.eMailLogin(eMailLoginRequest, object : ILoginModuleApi.IEMailLoginCallback {
            override fun onSuccess(loginBean: EMailLoginBean) {
                iLoginModuleApi?.setLogin(true)

                MultiTargetHandler.sInstance.putString("last_login_type", "email")

                Handler(Looper.getMainLooper()).post {
                    ToastUtils.showToastFormat(0, AppUtils2.getStringRes(R.string.login_success))
                }
                loadingChange.dismissDialog.value = false

                if (1.toString() == loginBean.isNewUser.toString()) {
                    MultiTargetHandler.sInstance.putBoolean("new_user", true)
                } else {
                    MultiTargetHandler.sInstance.putBoolean("new_user", false)
                }
                // is_captcha is cleared on success and set on failure code 90003, so it reflects
                // the outcome of the latest email login.
                MultiTargetHandler.sInstance.putBoolean("is_captcha", false)
                oldUserLoginByNumberSuccessFlag.value = true
            }

            override fun onFailure(code: Int, content: String) {
                loadingChange.dismissDialog.value = false
                Handler(Looper.getMainLooper()).post {
                    when (code) {
                        50011 -> {
                            closeUserLoginByNumberFlag.value = true
                        }

                        // Code 90003 marks that a captcha is needed and still shows the server
                        // message.
                        90003 -> {
                            MultiTargetHandler.sInstance.putBoolean("is_captcha", true)
                            ToastUtils.showToastFormat(0, content)
                        }

                        else -> {
                            ToastUtils.showToastFormat(0, content)
                        }
                    }
                }
                // Every failure is reported here, including 50011, which shows no toast.
                TextResultUtils.notifyProgress(
                    "login failure and code=",
                    code,
                    FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                    1
                )
            }
        })
    }

    fun loginByPhoneNumber(context: Context) {
        val phoneNumberLoginRequest = PhoneNumberLoginRequest()
        phoneNumberLoginRequest.setmRequestMethod("POST")
        phoneNumberLoginRequest.urlType = 1
        // The loading dialog appears before the request is built, and each outcome of the callback
        // dismisses it.
        loadingChange.showDialog.value = AppUtils2.getStringRes(R.string.login_loading)
        phoneNumberLoginRequest.addParamStringValue("phone", phoneNumber.get())
        // The SMS code typed by the user is sent under the key msm_code.
        phoneNumberLoginRequest.addParamStringValue("msm_code", verificationCode.get())
        phoneNumberLoginRequest.addParamStringValue(
            "current_device",
            DeviceUtils.getUniqueDeviceId()
        )
        phoneNumberLoginRequest.addParamIntValue("nationCode", phoneAreaNum)
        phoneNumberLoginRequest.addParamStringValue(
            "nation",
            if (AppUtils2.isTestChannel()) "Overseas" else "China"
        )
        // The invitation code is added only when it is not empty, so blank input leaves the
        // parameter out entirely.
        if (!TextUtils.isEmpty(invitationCode.get())) {
            phoneNumberLoginRequest.addParamStringValue("invitation_code", invitationCode.get())
        }

        loginManager.phoneNumberLogin(phoneNumberLoginRequest, object :
            ILoginModuleApi.IPhoneNumberLoginCallback {
            override fun onSuccess(loginBean: PhoneNumberLoginBean) {
                // A successful login resets the code-request countdown, so the next code request
                // starts fresh.
                LoginCountdownUtils.reset()
                // The phone number, area code and uid are saved for later screens together with
                // the last login type.
                MultiTargetHandler.sInstance.putString("phone", phoneNumber.get())
                MultiTargetHandler.sInstance.putInt("nationCode", phoneAreaNum)
                MultiTargetHandler.sInstance.putString("uid", loginBean.uid)
                MultiTargetHandler.sInstance.putString(
                    "last_login_type",
                    "phone"
                )
                iLoginModuleApi?.setLogin(true)
                Handler(Looper.getMainLooper()).post {
                    ToastUtils.showToastFormat(0, AppUtils2.getStringRes(R.string.login_success))
                }
                loadingChange.dismissDialog.value = false

                // Unlike the Google and email logins, a phone login also reports to VCodeTracker
                // whether the user is new.
                if (1.toString() == loginBean.isNewUser.toString()) {
                    VCodeTracker.INSTANCE.reportLogin("1", true)
                    MultiTargetHandler.sInstance.putBoolean("new_user", true)
                } else {
                    VCodeTracker.INSTANCE.reportLogin("1", false)
                    MultiTargetHandler.sInstance.putBoolean("new_user", false)
                }
                oldUserLoginByNumberSuccessFlag.value = true
            }

            override fun onFailure(code: Int, content: String) {
                loadingChange.dismissDialog.value = false
                Handler(Looper.getMainLooper()).post {
                    if (code == 50011) {
                        closeUserLoginByNumberFlag.value = true
                    } else {
                        ToastUtils.showToastFormat(0, content)
                    }
                }
                TextResultUtils.notifyProgress(
                    "login failure and code=",
                    code,
                    FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                    1
                )
            }
        })
    }

    /**
     * Shows the loading dialog, sets wx_type to 0 and sends a WeChat SendAuth request. Nothing is
     * returned here: the loading dialog is closed and the result delivered when onWechatLoginEvent
     * receives the matching event.
     */
    fun loginWx(context: Context) {
        loadingChange.showDialog.value = AppUtils2.getStringRes(R.string.login_loading)
        MultiTargetHandler.sInstance.putInt("wx_type", 0)
        val msgApi: IWXAPI = WXAPIFactory.createWXAPI(
            context,
            "YOUR_WX_APP_ID",
            false
        )
        // 发送授权登录信息
        val req = SendAuth.Req()
        // snsapi_userinfo asks WeChat for permission to read the user's profile, not just a silent
        // login.
        req.scope = "snsapi_userinfo"
        req.state = "none"
        // The current time in milliseconds gives each auth request its own transaction id.
        req.transaction = System.currentTimeMillis().toString()
        msgApi.sendReq(req)
    }

    /**
     * Unregistering here matches the registration in init, so no events reach the model after it
     * is cleared.
     */
    public override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With the default thread mode this runs on the thread that posted the event. It closes the
     * loading dialog for every event and shows a failure toast only for a non-zero code.
     */
    @Subscribe
    fun onLoginEvent(loginInfo: LoginInfo) {
        Log.e("LoginOtherDialogModel", "onEventBus: LoginOtherViewModel")
        loadingChange.dismissDialog.value = false
        if (0 != loginInfo.code) {
            ToastUtils.showToastFormat(0, AppUtils2.getStringRes(R.string.login_failure))
        }
    }

    /**
     * Runs on the main thread, so LiveData can be set directly. Events without isNeedDealEvent
     * only close the loading dialog and are otherwise ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatLoginEvent(wechatLoginInfo: WechatLoginInfo) {
        Log.e("LoginOtherDialogModel", "onEventBus: onWechatLoginEvent==$wechatLoginInfo")
        loadingChange.dismissDialog.value = false
        if (wechatLoginInfo.isNeedDealEvent) {
            if (0 == wechatLoginInfo.code) {
                wxLoginInfoLiveData.value = wechatLoginInfo
            } else {
                wxFailLiveData.value = true
            }
        }
    }

    /**
     * Used by getCode to report the outcome of an SMS code request: onFail for a server failure
     * and onSuccess once the code has been sent.
     */
    interface FailListener {
        fun onFail()

        fun onSuccess()
    }


    companion object {

        const val TAG = "LoginOtherDialogModel"
    }
}
