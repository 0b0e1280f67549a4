/*
 * Drives the alternative sign-in screens: WeChat, Google, email with password, and phone number
 * with an SMS code, plus requesting that code and checking a phone number. Input comes from the
 * observable fields bound to the view. Each login method builds a request and hands it to the
 * ILoginModuleManager obtained in init. Its callback then closes the shared loading dialog, shows
 * a toast and writes results such as last_login_type and new_user into MultiTargetHandler. A
 * successful Google, email or phone login sets oldUserLoginByNumberSuccessFlag to true for the
 * view to observe. WeChat and generic login results arrive as EventBus events instead, so the
 * instance registers in init and unregisters in onCleared.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.login.BusinessLoginManager
import com.dorrador.bigbang.ocr.login.LoginModule
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.EMailLoginBean
import com.dorrador.bigbang.ocr.login.bean.LoginInfo
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginBean
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken
import com.dorrador.bigbang.ocr.login.bean.WechatLoginInfo
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager
import com.dorrador.bigbang.ocr.login.protocol.CheckLoginRequest
import com.dorrador.bigbang.ocr.login.protocol.EMailLoginRequest
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest
import com.dorrador.bigbang.ocr.login.utils.GoogleLoginLogic
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import app.device.DeviceUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ffpm.report.FfpmReportFactory
import app.settings.MultiTargetHandler

/**
 * Extends BaseViewModel, whose loadingChange.showDialog and dismissDialog values are what every
 * method here uses to open and close the loading dialog.
 */
class LoginOtherViewModel : BaseViewModel() {

    companion object {
        const val TAG = "LoginMainViewModel"
    }

    /**
     * Two-way bound inputs; each request reads them with get() at call time, so the value sent is
     * whatever the view holds when the method runs.
     */
    var phoneNumber = StringObservableField()
    var eMailNumber = StringObservableField()
    var eMailPassword = StringObservableField()
    var verificationCode = StringObservableField()
    var invitationCode = StringObservableField()

    /**
     * Both start false and no method in this class writes them.
     */
    var getCodeEnable = BooleanObservableField(false)
    var phoneNumberLoginEnable = BooleanObservableField(false)
    /**
     * Starts at 0.45; neither this value nor wxBtnAlpha is written by any method here.
     */
    var loginBtnAlpha = MutableLiveData(0.45f)
    var readUserAgreement = BooleanObservableField(false)

    // 新用户登录状态观察变量
    var newUserLoginByNumberSuccessFlag = MutableLiveData<Boolean>()

    // 老用户登录状态观察变量
    var oldUserLoginByNumberSuccessFlag = MutableLiveData<Boolean>()

    //微信登录监听
    var wxLoginInfoLiveData = MutableLiveData<WechatLoginInfo>()
    var thirdLoginViewVisibility = BooleanObservableField(false)

    // 同意隐私政策
    var privacyPolicyAgreement = BooleanObservableField(false)
    var wxBtnAlpha = MutableLiveData(0.45f)

    /**
     * Looked up through ServiceManager and may be null, so setLogin(true) after each successful
     * login is made with ?. and is skipped when no implementation is registered.
     */
    var iLoginModuleApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)


    /**
     * Sent as nationCode with both the code request and the phone login, and stored under
     * "nationCode" after a phone login succeeds; locale is not read by any method here.
     */
    var phoneAreaNum = 86
    var locale = "CN"
    /**
     * Assigned once in init from BusinessLoginManager; every request method below sends through
     * it.
     */
    var loginManager: ILoginModuleManager

    init {
        // EventBus register throws if this subscriber is already registered, so the check keeps a
        // second registration from failing construction.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loginManager = BusinessLoginManager.loginManager()
    }

    //EventBus 回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatLoginEvent(wechatLoginInfo: WechatLoginInfo) {
        // Delivered on the main thread. Every WeChat event closes the dialog opened by loginWx,
        // but only events flagged isNeedDealEvent with code 0 are published; for example code 0
        // with isNeedDealEvent false closes the dialog and publishes nothing.
        Log.e(TAG, "onEventBus: LoginOtherViewModel")
        loadingChange.dismissDialog.value = false
        if (wechatLoginInfo.isNeedDealEvent && wechatLoginInfo.code == 0) {
            wxLoginInfoLiveData.value = wechatLoginInfo
        }
    }

    @Subscribe
    fun onLoginEvent(loginInfo: LoginInfo) {
        // No threadMode is given, so EventBus delivers on the posting thread. Any LoginInfo event
        // closes the loading dialog; only a non-zero code adds the failure toast, while code 0 is
        // silent here.
        Log.e(TAG, "onEventBus: LoginOtherViewModel")
        loadingChange.dismissDialog.value = false
        if (loginInfo.code != 0) {
            ToastUtils.showToastFormat(0, AppUtils.getStringRes(R.string.login_failure))
        }
    }

    fun loginWx(context: Context) {
        // Opens the loading dialog before handing off to WeChat; nothing in this method closes it,
        // and onWechatLoginEvent is where it is dismissed.
        loadingChange.showDialog.value = AppUtils.getStringRes(R.string.login_loading)
        // Written before the request goes out, so anything reading "wx_type" while the reply is
        // handled sees 0.
        MultiTargetHandler.sInstance.putInt("wx_type", 0)
        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        val req = SendAuth.Req()
        // Asks WeChat for authorization with the snsapi_userinfo scope; state is the fixed string
        // "none", so replies cannot be told apart by state.
        req.scope = "snsapi_userinfo"
        req.state = "none"
        wxapi.sendReq(req)
    }

    fun googleLogin(context: Context) {
        // GoogleLoginLogic runs the sign-in; the ID token it hands back is passed on to idGoolge
        // together with the same context.
        GoogleLoginLogic.googleLogin(context) { idToken ->
            idGoolge(idToken, context)
        }
    }

    fun hideDialog() {
        // Lets the view close the loading dialog without waiting for a login result; the log line
        // marks each call.
        Log.e(TAG, "hideDialog: ")
        loadingChange.dismissDialog.value = false
    }

    /**
     * google 登录
     * @param id google 返回的 idToken
     */
    fun idGoolge(id: String, context: Context) {
        // Posted to the main looper because a LiveData value may only be set on the main thread,
        // so opening the dialog works from whichever thread the token callback uses.
        Handler(Looper.getMainLooper()).post {
            loadingChange.showDialog.value = AppUtils.getStringRes(R.string.loading)
        }
        val requestData = EMailLoginRequest()
        requestData.urlType = 7
        // The token goes in as g_csrf_token, and nation is "Overseas" on test channels and "China"
        // otherwise, the same rule the phone login uses.
        requestData.addParamStringValue("g_csrf_token", id)
        requestData.addParamStringValue(
            "nation",
            if (AppUtils.isTestChannel()) "Overseas" else "China"
        )
        loginManager.googleLogin(requestData, object : ILoginModuleApi.IEMailLoginCallback {
            override fun onFailure(code: Int, content: String) {
                loadingChange.dismissDialog.value = false
                Handler(Looper.getMainLooper()).post {
                    // 50011 opens the login-limit dialog with the caller's context; any other code
                    // shows the server's content as a toast.
                    when (code) {
                        // 登录受限
                        50011 -> LoginModule.showLoginLimitDialog(context)
                        else -> ToastUtils.showToastFormat(0, content)
                    }
                }
            }

            override fun onSuccess(loginBean: EMailLoginBean) {
                // On success the order is: record the login type, mark the user logged in, toast,
                // close the dialog, store new_user, then signal the view. new_user is true only
                // when isNewUser equals 1, so 0 or any other value stores false.
                MultiTargetHandler.sInstance.putString("last_login_type", "google")
                iLoginModuleApi?.setLogin(true)
                Handler(Looper.getMainLooper()).post {
                    ToastUtils.showToastFormat(0, AppUtils.getStringRes(R.string.login_success))
                }
                loadingChange.dismissDialog.value = false
                if (loginBean.isNewUser == 1) {
                    //New user
                    MultiTargetHandler.sInstance.putBoolean("new_user", true)
                } else {
                    MultiTargetHandler.sInstance.putBoolean("new_user", false)
                }
                // Set on every success whatever isNewUser holds; only the stored new_user value
                // differs between the two cases.
                oldUserLoginByNumberSuccessFlag.value = true
            }
        })
    }

    fun loginByEmail(context: Context) {
        // Unlike the phone path, no loading dialog is opened here, yet both callbacks still
        // dismiss it.
        val requestData = EMailLoginRequest()
        requestData.urlType = 4
        requestData.addParamStringValue("email", eMailNumber.get())
        // The password is not sent as typed but passed through DeviceUtils2.md5 first; the address
        // from eMailNumber goes unchanged.
        requestData.addParamStringValue("password", DeviceUtils2.md5(eMailPassword.get()))
        loginManager.eMailLogin(requestData, object : ILoginModuleApi.IEMailLoginCallback {
            override fun onFailure(code: Int, content: String) {
                loadingChange.dismissDialog.value = false
                Handler(Looper.getMainLooper()).post {
                    when (code) {
                        // 登录受限
                        50011 -> LoginModule.showLoginLimitDialog(context)
                        // 需要验证码
                        90003 -> {
                            // is_captcha stays true from this failure until an email login
                            // succeeds, where onSuccess writes false.
                            MultiTargetHandler.sInstance.putBoolean("is_captcha", true)
                            ToastUtils.showToastFormat(0, content)
                        }
                        else -> ToastUtils.showToastFormat(0, content)
                    }
                }
                // Reported for every failure code, 50011 and 90003 included, right after the UI
                // work is queued on the main looper.
                TextResultUtils.notifyProgress(
                    "login failure and code=",
                    code,
                    FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                    1
                )
            }

            override fun onSuccess(loginBean: EMailLoginBean) {
                MultiTargetHandler.sInstance.putString("last_login_type", "email")
                iLoginModuleApi?.setLogin(true)
                Handler(Looper.getMainLooper()).post {
                    ToastUtils.showToastFormat(0, AppUtils.getStringRes(R.string.login_success))
                }
                loadingChange.dismissDialog.value = false
                if (loginBean.isNewUser == 1) {
                    //New user
                    MultiTargetHandler.sInstance.putBoolean("new_user", true)
                } else {
                    MultiTargetHandler.sInstance.putBoolean("new_user", false)
                }
                // Clears the captcha flag raised by a 90003 failure.
                MultiTargetHandler.sInstance.putBoolean("is_captcha", false)
                oldUserLoginByNumberSuccessFlag.value = true
            }
        })
    }

    /**
     * 根据手机号进行登录
     */
    fun loginByPhoneNumber(context: Context) {
        val phoneNumberLoginRequest = PhoneNumberLoginRequest()
        phoneNumberLoginRequest.setmRequestMethod("POST")
        phoneNumberLoginRequest.urlType = 1
        // Opened before the request is sent; both callbacks below dismiss it.
        loadingChange.showDialog.value = AppUtils.getStringRes(R.string.login_loading)
        phoneNumberLoginRequest.addParamStringValue("phone", phoneNumber.get())
        // The SMS code typed by the user is sent as msm_code, together with the phone number, the
        // device id and the area code from phoneAreaNum.
        phoneNumberLoginRequest.addParamStringValue("msm_code", verificationCode.get())
        phoneNumberLoginRequest.addParamStringValue(
            "current_device",
            DeviceUtils.getUniqueDeviceId()
        )
        phoneNumberLoginRequest.addParamIntValue("nationCode", phoneAreaNum)
        phoneNumberLoginRequest.addParamStringValue(
            "nation",
            if (AppUtils.isTestChannel()) "Overseas" else "China"
        )
        // TextUtils.isEmpty is true for null or "", so invitation_code is left out of the request
        // entirely rather than sent blank.
        if (!TextUtils.isEmpty(invitationCode.get())) {
            phoneNumberLoginRequest.addParamStringValue("invitation_code", invitationCode.get())
        }
        loginManager.phoneNumberLogin(
            phoneNumberLoginRequest,
            object : ILoginModuleApi.IPhoneNumberLoginCallback {
                override fun onFailure(code: Int, content: String) {
                    loadingChange.dismissDialog.value = false
                    Handler(Looper.getMainLooper()).post {
                        when (code) {
                            // 登录受限
                            50011 -> LoginModule.showLoginLimitDialog(context)
                            else -> ToastUtils.showToastFormat(0, content)
                        }
                    }
                    TextResultUtils.notifyProgress(
                        "login failure and code=",
                        code,
                        FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                        1
                    )
                }

                override fun onSuccess(loginBean: PhoneNumberLoginBean) {
                    // phone and nationCode are read from the fields when the response arrives, not
                    // from the response, while uid comes from loginBean.
                    MultiTargetHandler.sInstance.putString(
                        "phone",
                        phoneNumber.get()
                    )
                    MultiTargetHandler.sInstance.putInt(
                        "nationCode",
                        phoneAreaNum
                    )
                    MultiTargetHandler.sInstance.putString(
                        "uid",
                        loginBean.uid
                    )
                    MultiTargetHandler.sInstance.putString("last_login_type", "phone")
                    iLoginModuleApi?.setLogin(true)
                    Handler(Looper.getMainLooper()).post {
                        ToastUtils.showToastFormat(0, AppUtils.getStringRes(R.string.login_success))
                    }
                    loadingChange.dismissDialog.value = false
                    // Besides storing new_user, reports the login to VCodeTracker with "1" and
                    // whether isNewUser equals 1.
                    if (loginBean.isNewUser == 1) {
                        //New user
                        VCodeTracker.INSTANCE.reportLogin("1", true)
                        MultiTargetHandler.sInstance.putBoolean("new_user", true)
                    } else {
                        VCodeTracker.INSTANCE.reportLogin("1", false)
                        MultiTargetHandler.sInstance.putBoolean("new_user", false)
                    }
                    oldUserLoginByNumberSuccessFlag.value = true
                }
            })
    }

    fun getCode(failListener: FailListener) {
        // Requests an SMS code for phoneNumber; on success the returned token is not kept and only
        // a toast is shown.
        val phoneNumberLoginRequest = PhoneNumberLoginRequest()
        phoneNumberLoginRequest.setmRequestMethod("POST")
        phoneNumberLoginRequest.urlType = 0
        phoneNumberLoginRequest.addParamStringValue("phone", phoneNumber.get())
        phoneNumberLoginRequest.addParamStringValue(
            "current_device",
            DeviceUtils.getUniqueDeviceId()
        )
        phoneNumberLoginRequest.addParamIntValue(
            "nationCode", phoneAreaNum
        )
        loginManager.getCodeWithPhoneNumberLogin(
            phoneNumberLoginRequest,
            object : ILoginModuleApi.IVerificationCodeLoginCallback {
                override fun onFailure(code: Int, content: String) {
                    // failListener runs before the toast and the report, and only on failure;
                    // success never calls it back.
                    failListener.onFail()
                    ToastUtils.showToastFormat(0, content)
                    TextResultUtils.notifyProgress(
                        "get verification failure and code=",
                        code,
                        FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                        1
                    )
                }

                override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
                    ToastUtils.showToastFormat(
                        0,
                        AppUtils.getStringRes(
                            R.string.login_verification_code_success
                        )
                    )
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init; without it EventBus would keep a reference to this
        // cleared ViewModel and go on delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    fun checkLogin() {
        // Sends only the phone number; only failures have an effect here: a toast with the server
        // text, which may be null, and a report.
        val checkLoginRequest = CheckLoginRequest()
        checkLoginRequest.addParamStringValue("phone", phoneNumber.get())
        loginManager.checkLogin(checkLoginRequest, object : ILoginModuleApi.ICheckLoginCallback {
            override fun onFailure(code: Int, content: String?) {
                ToastUtils.showToastFormat(0, content)
                TextResultUtils.notifyProgress(
                    "check login failure and code=",
                    code,
                    FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                    1
                )
            }

            override fun onSuccess(isNewUser: Boolean) {
            }
        })
    }

    /**
     * Declared as a fun interface so callers of getCode can pass a lambda.
     */
    fun interface FailListener {
        fun onFail()
    }

}
