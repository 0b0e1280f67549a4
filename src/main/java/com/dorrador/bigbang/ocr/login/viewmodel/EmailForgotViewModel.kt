/*
 * Runs the forgot-password path for an email account in two steps. emailVerifyOnly first screens
 * the part before '@' on the device, then asks the server with urlType 2 and type 1. Only when
 * that call fails with code 90001 does it go on to getCodeWithEMailLogin, which requests a code
 * with urlType 0 and type 2. A successful first call shows the account_does_not_exist toast
 * instead. When the code request succeeds, the screen learns of it through getCodeSuccessFlag.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.login.BusinessLoginManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.EMailLoginToken
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager
import com.dorrador.bigbang.ocr.login.protocol.EMailLoginRequest
import com.xiaojinzi.component.impl.service.ServiceManager
import org.greenrobot.eventbus.EventBus
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import ffpm.report.FfpmReportFactory

class EmailForgotViewModel : BaseViewModel() {

    /**
     * Initial UI state: disabled and alpha 0.45; no method in this class writes these fields.
     */
    var phoneNumberLoginEnable = BooleanObservableField(false)
    var loginBtnAlpha = MutableLiveData(0.45f)
    /**
     * Set to true only after the code request succeeds, right after the success toast.
     */
    var getCodeSuccessFlag = MutableLiveData<Boolean>()

    /**
     * emailVerifyOnly takes a parameter with the same name, which shadows this field, so that
     * method reads its argument and never this field.
     */
    var eMailNumber = StringObservableField()
    var iLoginModuleApi: ILoginModuleApi? = null
    lateinit var loginManager: ILoginModuleManager

    init {
        // Unlike EmailCodeVerifyViewModel, init registers nothing on EventBus.
        iLoginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        loginManager = BusinessLoginManager.loginManager()
    }
    fun emailVerifyOnly(eMailNumber:String) {
        if (ValidationUtils.matchesPattern(eMailNumber.substringBefore('@'), "[._-]")) {
            ToastUtils.showToastById(com.dorrador.bigbang.ocr.resource.R.string.login_email_name_tips, Toast.LENGTH_SHORT)
            return
        }
        val phoneNumberLoginRequest = EMailLoginRequest()
        phoneNumberLoginRequest.setmRequestMethod("POST")
        phoneNumberLoginRequest.urlType = 2
        phoneNumberLoginRequest.addParamStringValue("email",eMailNumber)
        // The type is fixed at 1 for this lookup, unlike the type 2 the follow-up code request
        // uses.
        phoneNumberLoginRequest.addParamIntValue("type",1)
        loginManager.emailVerifyOnly(phoneNumberLoginRequest, object : ILoginModuleApi.IEMailVerificationCodeLoginCallback {
            override fun onFailure(code: Int, content: String) {
                // Code 90001 is the only failure that continues to the code request, reusing the
                // same email string; any other code shows the server's text and stops.
                if (code==90001){
                    getCodeWithEMailLogin(eMailNumber)
                }else{
                    ToastUtils.showToastFormat(0, content)
                }
            }

            // Here a successful server answer ends the flow with the account_does_not_exist toast,
            // and no code is requested.
            override fun onSuccess(phoneNumberLoginToken: EMailLoginToken) {
                ToastUtils.showToastById(com.dorrador.bigbang.ocr.resource.R.string.account_does_not_exist, Toast.LENGTH_SHORT)
            }
        })
    }

    /**
     * Besides the 90001 branch above, this can also be called directly to resend a code; the type
     * is always 2.
     */
    fun getCodeWithEMailLogin(email:String) {
        val phoneNumberLoginRequest = EMailLoginRequest()
        phoneNumberLoginRequest.setmRequestMethod("POST")
        phoneNumberLoginRequest.urlType = 0
        phoneNumberLoginRequest.addParamStringValue("email",email)
        phoneNumberLoginRequest.addParamIntValue("type",2)
        loginManager.getCodeWithEMailLogin(phoneNumberLoginRequest, object :
            ILoginModuleApi.IEMailVerificationCodeLoginCallback {
            override fun onFailure(code: Int, content: String) {
                ToastUtils.showToastFormat(0, content)
                // Reports the failure code through TextResultUtils after showing the server's
                // text; getCodeSuccessFlag is left untouched.
                TextResultUtils.notifyProgress(
                    "get verification failure and code=", code,
                    FfpmReportFactory.newReportWithReason("10094_1","10094_1_1"), 1)
            }

            override fun onSuccess(phoneNumberLoginToken: EMailLoginToken) {
                ToastUtils.showToastFormat(
                    0, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.login_verification_code_success)
                )
                getCodeSuccessFlag.value = true
            }
        })
    }

    fun hideDialog() {
        Log.e(TAG, "hideDialog: ")
        // Writes false to the loadingChange.dismissDialog field inherited from BaseViewModel.
        loadingChange.dismissDialog.value = false
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
    companion object{
        const val TAG = "EmailForgotViewModel"
    }
}
