/*
 * Drives a phone-binding screen. It collects a phone number, area code and SMS code from
 * observable fields, asks the login manager to send a code, check the number or bind the number to
 * an account, and turns each callback into toasts, a loading dialog, stored login data and
 * LiveData updates. The loading dialog is shown only by bindPhoneNumber. Both of its callbacks
 * dismiss that dialog, and hideDialog can also close it. Failures in every request are shown as a
 * toast or dialog and reported with the same reason codes.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import app.settings.MultiTargetHandler
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.login.BusinessLoginManager
import com.dorrador.bigbang.ocr.login.LoginModule
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.BindPhoneNumberBean
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager
import com.dorrador.bigbang.ocr.login.protocol.BindPhoneNumberRequest
import com.dorrador.bigbang.ocr.login.protocol.CheckLoginRequest
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import ffpm.report.FfpmReportFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import app.util2.AppUtils

class BindPhoneNumberViewModel : BaseViewModel() {
    /**
     * Sent as "nationCode" by both getCode and bindPhoneNumber, and saved under "nationCode" after
     * a successful bind, so it must be set before either call.
     */
    var phoneAreaNum: Int = 86        // 电话号码区号
    var locale: String = "CN"         // 语言
    var phoneNumber: StringObservableField = StringObservableField()          // 电话号码
    var verificationCode: StringObservableField = StringObservableField()     // 验证码
    var getCodeEnable: BooleanObservableField = BooleanObservableField(false)
    var phoneNumberLoginEnable: BooleanObservableField = BooleanObservableField(false)
    var loginBtnAlpha: MutableLiveData<Float> = MutableLiveData(0.45f)
    var readUserAgreement: BooleanObservableField = BooleanObservableField(false)
    var newUserBindSuccessLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var oldUserBindSuccessLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var privacyPolicyAgreement: BooleanObservableField = BooleanObservableField(false)
    /**
     * Nullable because the service lookup may find nothing; in that case the login flag is not set
     * after a successful bind.
     */
    var iLoginModuleApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)
    var loginManager: ILoginModuleManager
    companion object{
        const val TAG = "BindPhoneNumberViewModel"
    }

    init {
        // Resolved once per ViewModel instance, so every request from this instance goes through
        // the same manager.
        loginManager = BusinessLoginManager.loginManager()
    }

    /**
     * Shows the loading dialog first, then builds a POST request with urlType 2 from the current
     * field values. The phone and code are read when this runs, so later edits do not change a
     * request already sent.
     */
    fun bindPhoneNumber(context: Context) {
        loadingChange.showDialog.value = AppUtils2.getStringRes(R.string.login_loading)
        val request = BindPhoneNumberRequest()
        request.setmRequestMethod("POST")
        request.urlType = 2
        request.addParamStringValue("phone", phoneNumber.get())
        // Sends an empty id when "openid" is absent; the cast throws if the settings store is not an
        // MMKV instance.
        request.addParamStringValue("platform_id", (MultiTargetHandler.sInstance.target as MMKV).decodeString("openid", ""))
        request.addParamStringValue("msm_code", verificationCode.get())
        request.addParamStringValue("current_device", DeviceUtils.getUniqueDeviceId())
        request.addParamIntValue("nationCode", phoneAreaNum)
        // The nation value depends only on the build channel, not on phoneAreaNum: a test channel
        // sends "Overseas" even with area code 86.
        request.addParamStringValue("nation", if (AppUtils2.isTestChannel()) "Overseas" else "China")
        loginManager.bindPhoneNumber(request, object : ILoginModuleApi.IBindPhoneNumberCallback {
            override fun onFailure(code: Int, content: String) {
                loadingChange.dismissDialog.value = false
                // Code 50011 opens the login-limit dialog instead of a toast; every other code
                // shows the server message.
                if (code == 50011) {
                    LoginModule.showLoginLimitDialog(context)
                } else {
                    ToastUtils.showToastFormat(0, content)
                }
                TextResultUtils.notifyProgress(
                    "login failure and code=",
                    code,
                    FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                    1
                )
            }

            override fun onSuccess(bindPhoneNumberBean: BindPhoneNumberBean) {
                // These values are stored before the dialog is dismissed and before any LiveData
                // is posted, so observers reacting to the result can already read them. The login
                // type is recorded as "wechat" whenever a bind succeeds.
                AppUtils.saveStringData("phone", phoneNumber.get())
                AppUtils.saveIntData("nationCode", phoneAreaNum)
                AppUtils.saveBooleanData("last_is_wechat_login", true)
                AppUtils.saveStringData("last_login_type", "wechat")
                iLoginModuleApi?.setLogin(true)

                loadingChange.dismissDialog.value = false
                // Only the value 1 counts as a new user; 0 or any other value takes the
                // existing-user branch and stores new_user as false.
                if (bindPhoneNumberBean.isNewUser == 1){
                    VCodeTracker.INSTANCE.reportLogin("2", true)
                    AppUtils.saveBooleanData("new_user", true)
                }else{
                    VCodeTracker.INSTANCE.reportLogin("2", false)
                    AppUtils.saveBooleanData("new_user", false)
                }
                // Posted for both new and existing users, so observers cannot tell them apart from
                // this LiveData and must read the stored "new_user" flag instead.
                oldUserBindSuccessLiveData.postValue(true)
            }
        })
    }

    /**
     * Sends only the phone number, without setting a request method or urlType. A successful
     * result is ignored, and only a failure is shown to the user.
     */
    fun checkLogin() {
        val request = CheckLoginRequest()
        request.addParamStringValue("phone", phoneNumber.get())
        loginManager.checkLogin(request, object : ILoginModuleApi.ICheckLoginCallback {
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
     * Requests an SMS code with a POST request and urlType 0. No loading dialog is shown, and a
     * success only shows a confirmation toast.
     */
    fun getCode() {
        val request = PhoneNumberLoginRequest()
        request.setmRequestMethod("POST")
        request.urlType = 0
        request.addParamStringValue("phone", phoneNumber.get())
        request.addParamStringValue("current_device", DeviceUtils.getUniqueDeviceId())
        request.addParamIntValue("nationCode", phoneAreaNum)
        loginManager.getCodeWithPhoneNumberLogin(request, object : ILoginModuleApi.IVerificationCodeLoginCallback {
            override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
                ToastUtils.showToastFormat(0, AppUtils2.getStringRes(R.string.login_verification_code_success))
            }

            override fun onFailure(code: Int, content: String) {
                ToastUtils.showToastFormat(0, content)
                TextResultUtils.notifyProgress(
                    "get verification failure and code=",
                    code,
                    FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                    1
                )
            }
        })
    }

    /**
     * Lets the screen close the loading dialog opened by bindPhoneNumber without waiting for a
     * callback.
     */
    fun hideDialog() {
        Log.e("LoginMainViewModel", "hideDialog: ")
        loadingChange.dismissDialog.value = false
    }

    override fun onCleared() {
        super.onCleared()
    }
}
