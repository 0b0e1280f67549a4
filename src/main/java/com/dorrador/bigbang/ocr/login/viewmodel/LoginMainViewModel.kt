/*
 * Drives WeChat sign-in for the login screen. loginWx shows a loading dialog and sends a SendAuth
 * request through the WeChat SDK. The result comes back later as a LoginInfo posted on the default
 * EventBus and handled by onLoginEvent. The model registers as a subscriber when it is constructed
 * and unregisters in onCleared, so it gets results only while it is alive. A code of 0 is
 * published through loginInfoLiveData, and any other code shows a failure toast.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.settings.MultiTargetHandler
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.BusinessLoginManager
import com.dorrador.bigbang.ocr.login.bean.LoginInfo
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager
import com.dorrador.bigbang.ocr.resource.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import org.greenrobot.eventbus.Subscribe

class LoginMainViewModel : BaseViewModel() {
    var phoneNumber = StringObservableField()

    var loginByNumberSuccessFlag = MutableLiveData<Boolean>()

    var loginInfoLiveData = MutableLiveData<LoginInfo>()

    init {
        // The isRegistered check is needed because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    //获取登录模块Manager
    var loginManager: ILoginModuleManager = BusinessLoginManager.loginManager()

    // 隐藏加载进度条
    fun hideDialog() {
        Log.e(TAG, "hideDialog: ")
        loadingChange.dismissDialog.value = false
    }


    fun loginWx(context: Context) {
        // This dialog stays up until onLoginEvent receives a LoginInfo, which dismisses it on
        // success and on failure, or until the request cannot be sent.
        loadingChange.showDialog.value = AppUtils2.getStringRes(R.string.login_loading)
        MultiTargetHandler.sInstance.putInt("wx_type", 0)
        val msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "none"
        // If sendReq returns false, the request was not handed to WeChat, so the dialog is closed
        // here instead of waiting for onLoginEvent.
        if (!msgApi.sendReq(req)) {
            hideDialog()
        }
    }

    override fun onCleared() {
        super.onCleared()
        //反注册
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onLoginEvent(loginInfo: LoginInfo) {
        Log.e(TAG, "onEventBus: LoginMainViewModel")
        loadingChange.dismissDialog.value = false
        // Only code 0 counts as success, and observers of loginInfoLiveData see only successful
        // results.
        if (loginInfo.code == 0) {
            loginInfoLiveData.value = loginInfo
        } else {
            ToastUtils.showToastFormat(
                Toast.LENGTH_SHORT,
                AppUtils2.getStringRes(R.string.login_failure)
            )
        }
    }

    companion object {
        const val TAG = "LoginMainViewModel"
    }

}
