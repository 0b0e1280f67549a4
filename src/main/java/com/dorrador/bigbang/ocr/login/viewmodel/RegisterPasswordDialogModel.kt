/*
 * Sends the two email requests of a password dialog through the login module manager and reports
 * each result through LiveData flags or toasts. registerEmail posts the address with type 1
 * through emailVerifyOnly. On success it shows a verification-code toast and sets
 * getCodeWithEMailLoginSuccessFlag. updatePassword posts the email, the password and a code
 * through updatePassword, and on success it sets getCodeSuccessFlag. Both build an
 * EMailLoginRequest as a POST that differs only in urlType and parameters, and on failure both
 * show the callback's content string as a toast.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.login.BusinessLoginManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.EMailLoginToken
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager
import com.dorrador.bigbang.ocr.login.protocol.EMailLoginRequest
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import ffpm.report.FfpmReportFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 *@Description:重新设置账号密码
 */
class RegisterPasswordDialogModel : BaseViewModel() {

    var getCodeEnable = BooleanObservableField(false)
    var phoneNumberLoginEnable = BooleanObservableField(false)
    var eMailPassword = StringObservableField()

    //隐私政策是否勾选标志
    var privacyPolicyAgreement = BooleanObservableField(false)
    var getCodeAlpha = MutableLiveData(0.45f)
    var wxBtnAlpha = MutableLiveData(0.45f)
    var iLoginModuleApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)
    /**
     * Only registerEmail's success callback sets this, and always to true. Until then the value is
     * null.
     */
    var getCodeWithEMailLoginSuccessFlag = MutableLiveData<Boolean>()
    /**
     * The name says "code", but this flag is set only by updatePassword's success callback, not by
     * any code request.
     */
    var getCodeSuccessFlag = MutableLiveData<Boolean>()
    //获取登录模块Manager
    var loginManager: ILoginModuleManager = BusinessLoginManager.loginManager()

    fun registerEmail(eMailNumber: String) {
        val emailRequest = EMailLoginRequest()
        emailRequest.setmRequestMethod("POST")
        emailRequest.urlType = 2
        emailRequest.addParamStringValue("email", eMailNumber)
        emailRequest.addParamIntValue("type", 1)
        loginManager.emailVerifyOnly(emailRequest, object :
            ILoginModuleApi.IEMailVerificationCodeLoginCallback {
            // The returned token is never read. Success only triggers the toast and the flag.
            override fun onSuccess(phoneNumberLoginToken: EMailLoginToken) {
                ToastUtils.showToastFormat(
                    Toast.LENGTH_SHORT,
                    AppUtils2.getStringRes(R.string.login_verification_code_success)
                )
                getCodeWithEMailLoginSuccessFlag.value = true
            }

            override fun onFailure(code: Int, content: String) {
                ToastUtils.showToastFormat(Toast.LENGTH_SHORT, content)
            }
        })
    }

    /**
     * The inputs are not checked here: the email, password and code are added as string parameters
     * exactly as given, empty strings included.
     */
    fun updatePassword(email:String,password:String,code:String){
        val emailRequest = EMailLoginRequest()
        emailRequest.setmRequestMethod("POST")
        emailRequest.urlType = 5
        emailRequest.addParamStringValue("email", email)
        emailRequest.addParamStringValue("password", password)
        emailRequest.addParamStringValue("code", code)
        loginManager.updatePassword(emailRequest, object :
            ILoginModuleApi.IEMailVerificationCodeLoginCallback {
            override fun onSuccess(phoneNumberLoginToken: EMailLoginToken) {
                getCodeSuccessFlag.value = true
            }

            override fun onFailure(code: Int, content: String) {
                ToastUtils.showToastFormat(Toast.LENGTH_SHORT, content)
                // Besides the toast, a failure passes the error code, a fixed message, a report
                // built from two fixed identifiers and level 1 to TextResultUtils.notifyProgress.
                val errorContent = "get verification failure and code="
                val report = FfpmReportFactory.newReportWithReason(
                    "10094_1",
                    "10094_1_1"
                )
                val level = 1
                TextResultUtils.notifyProgress(errorContent, code, report, level)
            }
        })
    }
    companion object {
        const val TAG = "RegisterEmailDialogModel"
    }
}
