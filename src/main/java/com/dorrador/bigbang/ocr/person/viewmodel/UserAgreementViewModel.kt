package com.dorrador.bigbang.ocr.person.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * 用户协议
 */
class UserAgreementViewModel : BaseViewModel() {
    //用户协议界面展示内容加载
    val agreementContent = StringObservableField("")
}
