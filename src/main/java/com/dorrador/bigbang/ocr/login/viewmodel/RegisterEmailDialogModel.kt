/*
 * Holds the state of the email entry dialog: the entered address, flags that enable the code and
 * login buttons, the privacy-policy checkbox, and two button alphas that start at 0.45.
 * iLoginModuleApi is looked up from ServiceManager when the model is created and is nullable.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.xiaojinzi.component.impl.service.ServiceManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 *@Description:邮箱登录验证
 */
class RegisterEmailDialogModel : BaseViewModel() {
    var eMailNumber = StringObservableField()
    var getCodeEnable = BooleanObservableField(false)
    var phoneNumberLoginEnable = BooleanObservableField(false)

    //隐私政策是否勾选标志
    var privacyPolicyAgreement = BooleanObservableField(false)
    var getCodeAlpha = MutableLiveData(0.45f)
    var wxBtnAlpha = MutableLiveData(0.45f)
    var iLoginModuleApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)
    companion object {
        const val TAG = "RegisterEmailDialogModel"
    }
}
