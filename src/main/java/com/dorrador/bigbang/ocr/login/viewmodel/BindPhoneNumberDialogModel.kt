/*
 * Backs a dialog that binds a phone number to the current login. The observable fields hold the
 * entered number and code. getCode asks for a verification code and reports the result through
 * FailListener. bindPhoneNumber sends the number, stored openid, code, device id, region and area
 * code to loginManager. On success it resets the shared countdown, saves phone, area code and
 * flags through MultiTargetHandler, marks the user logged in and posts oldUserBindSuccessLiveData,
 * while failures toast the server message and send a progress report.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import threading.FoldUtils
import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.login.BusinessLoginManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.BindPhoneNumberBean
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager
import com.dorrador.bigbang.ocr.login.protocol.BindPhoneNumberRequest
import com.dorrador.bigbang.ocr.login.protocol.CheckLoginRequest
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest
import com.dorrador.bigbang.ocr.login.utils.LoginCountdownUtils
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import ffpm.report.FfpmReportFactory
import app.settings.MultiTargetHandler

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class BindPhoneNumberDialogModel : BaseViewModel() {

    /**
     * Sent as "phone" in all three requests, and saved after a successful bind.
     */
    var phoneNumber = StringObservableField()

    var verificationCode = StringObservableField()
    var getCodeEnable = BooleanObservableField(false)
    var phoneNumberLoginEnable = BooleanObservableField(false)
    var getCodeAlpha = MutableLiveData(0.45f)

    var readUserAgreement = BooleanObservableField(false)

    var newUserBindSuccessLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var oldUserBindSuccessLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var closeUserLoginByNumberFlag: MutableLiveData<Boolean> = MutableLiveData()


    var privacyPolicyAgreement: BooleanObservableField = BooleanObservableField(false)
    /**
     * May be null, in which case the bind success path skips setLogin through the safe call.
     */
    var iLoginModuleApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)
    /**
     * Sent as "nationCode" by getCode and bindPhoneNumber; defaults to 86, the same value
     * LoginCountdownUtils.reset restores.
     */
    var phoneAreaNum: Int = 86
    var locale: String = "CN"

    /**
     * Assigned in the init block, which runs after the property initializers declared above it.
     */
    var loginManager: ILoginModuleManager
    fun bindPhoneNumber(context: Context) {
        // The loading dialog is shown before the request, and both callbacks dismiss it.
        loadingChange.showDialog.value =
            AppUtils2.getStringRes(R.string.login_loading)
        val request = BindPhoneNumberRequest()
        request.setmRequestMethod("POST")
        request.urlType = 2
        request.addParamStringValue("phone", phoneNumber.get())
        // Reads "openid" from the store and falls back to an empty string; the cast throws
        // ClassCastException if target is not an MMKV instance.
        request.addParamStringValue(
            "platform_id",
            (MultiTargetHandler.sInstance.target as MMKV).decodeString(
                "openid", ""
            )
        )
        request.addParamStringValue("msm_code", verificationCode.get())
        request.addParamStringValue("current_device", DeviceUtils.getUniqueDeviceId())
        // Region is chosen by FoldUtils.isOverseas, separately from phoneAreaNum.
        request.addParamStringValue(
            "nation", if (FoldUtils.isOverseas()) "Overseas" else "China"
        )
        request.addParamIntValue("nationCode", phoneAreaNum)

        loginManager.bindPhoneNumber(request, object : ILoginModuleApi.IBindPhoneNumberCallback {
            override fun onFailure(code: Int, content: String) {
                loadingChange.dismissDialog.value = false
                // Compares the code's string form, so an Int 50011 raises
                // closeUserLoginByNumberFlag instead of showing a toast.
                if ("50011" == code.toString()) {
                    closeUserLoginByNumberFlag.value = true
                } else {
                    ToastUtils.showToastFormat(Toast.LENGTH_SHORT, content)
                }
                TextResultUtils.notifyProgress(
                    "login failure and code=",
                    code,
                    FfpmReportFactory.newReportWithReason("10094_1", "10094_1_1"),
                    1
                )
            }

            override fun onSuccess(bindPhoneNumberBean: BindPhoneNumberBean) {
                // Clears the shared countdown so getRemainingTime returns 0 after a bind.
                LoginCountdownUtils.reset()
                MultiTargetHandler.sInstance.putString(
                    "phone",
                    phoneNumber.get()
                )
                MultiTargetHandler.sInstance.putInt(
                    "nationCode",
                    phoneAreaNum
                )
                MultiTargetHandler.sInstance.putBoolean(
                    "last_is_wechat_login", true
                )

                iLoginModuleApi?.setLogin(true)
                loadingChange.dismissDialog.value = false

                // Only a value of 1 counts as a new user; any other value takes the existing-user
                // branch.
                if (bindPhoneNumberBean.getIsNewUser() == 1) {
                    VCodeTracker.INSTANCE.reportLogin("2", true)
                    MultiTargetHandler.sInstance.putBoolean(
                        "new_user", true
                    )
                } else {
                    VCodeTracker.INSTANCE.reportLogin("2", false)
                    MultiTargetHandler.sInstance.putBoolean(
                        "new_user", false
                    )
                }

                // postValue is used here, so the dialog sees success whichever thread runs this
                // callback, and both branches reach it.
                oldUserBindSuccessLiveData.postValue(true)
            }
        })

    }


    init {
        loginManager = BusinessLoginManager.loginManager()
    }

    /**
     * Sends only the phone number, without a loading dialog; only failure is handled, by a toast
     * and a report.
     */
    fun checkLogin() {
        val request = CheckLoginRequest()
        request.addParamStringValue("phone", phoneNumber.get())
        loginManager.checkLogin(request, object : ILoginModuleApi.ICheckLoginCallback {
            override fun onFailure(code: Int, content: String?) {
                ToastUtils.showToastFormat(Toast.LENGTH_SHORT, content)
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
     * getCode calls exactly one of these per response, before it shows its toast.
     */
    interface FailListener {
        fun onFail()
        fun onSuccess()
    }

    /**
     * Requests a verification code with urlType 0, unlike the bind request, and does not touch
     * LoginCountdownUtils.
     */
    fun getCode(failListener: FailListener) {
        val request = PhoneNumberLoginRequest()
        request.setmRequestMethod("POST")
        request.urlType = 0
        request.addParamStringValue("phone", phoneNumber.get())
        request.addParamStringValue("current_device", DeviceUtils.getUniqueDeviceId())
        request.addParamIntValue("nationCode", phoneAreaNum)
        loginManager.getCodeWithPhoneNumberLogin(request,
            object : ILoginModuleApi.IVerificationCodeLoginCallback {
                override fun onSuccess(phoneNumberLoginToken: PhoneNumberLoginToken) {
                    failListener.onSuccess()
                    ToastUtils.showToastFormat(
                        Toast.LENGTH_SHORT,
                        AppUtils2.getStringRes(R.string.login_verification_code_success)
                    )
                }

                override fun onFailure(code: Int, content: String) {
                    failListener.onFail()
                    ToastUtils.showToastFormat(Toast.LENGTH_SHORT, content)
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
     * Dismisses the loading dialog that bindPhoneNumber shows.
     */
    fun hideDialog() {
        Log.e("LoginMainViewModel", "hideDialog: ")
        loadingChange.dismissDialog.value = false
    }

    companion object {
        const val TAG = "BindPhoneNumberViewModel"
    }

    override fun onCleared() {
        super.onCleared()
    }

}
