/*
 * Describes a POST request whose endpoint is picked from urlType each time getUrl runs, so callers
 * set urlType before the URL is read.
 */
package com.dorrador.bigbang.ocr.login.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.login.api.ILoginServiceApi

class BindPhoneNumberRequest : BaseHttpLogicRequest() {
    var urlType = 0 // 0-获取验证码，1-绑定手机号，2-手机号登录

    override fun getUrl(): String {
        // Only 0 to 2 map to endpoints, with 2 taken from the PhoneNumberLogin group; any other
        // value, such as 3, yields an empty URL.
        return when (urlType) {
            0 -> ILoginServiceApi.BindPhoneNumber.GET_CODE
            1 -> ILoginServiceApi.BindPhoneNumber.BIND_PHONE_NUMBER
            2 -> ILoginServiceApi.PhoneNumberLogin.PHONE_NUMBER_LOGIN
            else -> ""
        }
    }

    init {
        setmRequestMethod("POST")
    }
}
