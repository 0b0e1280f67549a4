/*
 * Drives an email sign-up screen: data-bound fields hold the typed address and password, and
 * registerEmail sends the address through the login manager's emailVerifyOnly call, then sets
 * getCodeWithEMailLoginSuccessFlag on success or shows the server's message on failure. The
 * instance registers itself on the default EventBus when it is built and unregisters in onCleared.
 * Between those two points, any posted LoginInfo reaches onLoginEvent, which closes the loading
 * dialog and shows a generic failure text for a nonzero code. loadingChange is inherited from
 * BaseViewModel, and this class only dismisses the dialog, never shows it.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.BusinessLoginManager
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.EMailLoginToken
import com.dorrador.bigbang.ocr.login.bean.LoginInfo
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager
import com.dorrador.bigbang.ocr.login.protocol.EMailLoginRequest
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import org.greenrobot.eventbus.Subscribe

class EmailRegisterViewModel : BaseViewModel() {
    companion object {
        const val TAG = "LoginMainViewModel"
    }

    // eMail
    var eMailNumber = StringObservableField()
    var eMailPassword = StringObservableField()

    var phoneNumberLoginEnable = BooleanObservableField(false)
    /**
     * Starts at 0.45 alpha, so the button is partly transparent until an observer or the view
     * changes it.
     */
    var loginBtnAlpha = MutableLiveData(0.45f)
    var thirdLoginViewVisibility = BooleanObservableField(false)
    var privacyPolicyAgreement = BooleanObservableField(false)

    // 网络接口类
    var iLoginModuleApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)

    /**
     * Null until a verification request succeeds, then set to true and never reset here; LiveData
     * notifies observers on every setValue, so each later success fires again even though the
     * value stays true.
     */
    var getCodeWithEMailLoginSuccessFlag = MutableLiveData<Boolean?>()

    var loginManager: ILoginModuleManager

    /**
     * The isRegistered guard is needed because EventBus rejects a second register of the same
     * subscriber; onCleared undoes the registration so the bus stops holding and calling this
     * ViewModel.
     */
    init {
        // 登录相关事件回调类
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        loginManager = BusinessLoginManager.loginManager()
    }

    /**
     * Lets the view close the loading dialog through the same dismissDialog signal that
     * onLoginEvent uses.
     */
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
        // Code 0 counts as success and shows nothing; any other code shows the fixed login_failure
        // string rather than a message from the event.
        if (loginInfo.code != 0) {
            val msg = AppUtils2.getStringRes(R.string.login_failure)
            ToastUtils.showToastFormat(0, msg)
        }
    }
    /**
     * The address is read from eMailNumber at call time, so the bound field must already hold the
     * typed text; the request is a POST with "email" and an integer "type" of 1.
     */
    fun registerEmail(context: Context) {
        val eMailLoginRequest = EMailLoginRequest()
        eMailLoginRequest.setmRequestMethod("POST")
        eMailLoginRequest.urlType = 2
        eMailLoginRequest.addParamStringValue("email", eMailNumber.get())
        eMailLoginRequest.addParamIntValue("type", 1)
        loginManager.emailVerifyOnly(
            eMailLoginRequest,
            object : ILoginModuleApi.IEMailVerificationCodeLoginCallback {
                // The returned token is ignored; only the confirmation toast and the flag follow a
                // success.
                override fun onSuccess(phoneNumberLoginToken: EMailLoginToken) {
                    ToastUtils.showToastFormat(
                        0,
                        AppUtils2.getStringRes(R.string.login_verification_code_success)
                    )
                    getCodeWithEMailLoginSuccessFlag.value = true
                }

                // The content text is shown as given, and the flag is left untouched, so observers
                // are not notified of the failure.
                override fun onFailure(code: Int, content: String) {
                    ToastUtils.showToastFormat(0, content)
                }
            })
    }
}
