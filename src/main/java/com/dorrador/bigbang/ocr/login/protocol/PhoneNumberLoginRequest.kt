/*
 * Describes a phone-account request sent as POST, whose endpoint is chosen from urlType each time
 * getUrl is called, so urlType is set before the URL is read.
 */
package com.dorrador.bigbang.ocr.login.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.login.api.ILoginServiceApi

class PhoneNumberLoginRequest : BaseHttpLogicRequest() {

    //0-获取验证码，1-手机号登录，2-注销，3-销户，4-输入邀请码，5-校验手机号，6-修改手机号 7-刷新token
    var urlType = 0

    override fun getUrl(): String {
        // Values 0 to 6 come from the PhoneNumberLogin group, while 7 comes from the RefreshToken
        // group; anything outside 0 to 7, such as 8, gives an empty string.
        return when (urlType) {
            0 -> ILoginServiceApi.PhoneNumberLogin.GET_CODE
            1 -> ILoginServiceApi.PhoneNumberLogin.PHONE_NUMBER_LOGIN
            2 -> ILoginServiceApi.PhoneNumberLogin.LOGOUT
            3 -> ILoginServiceApi.PhoneNumberLogin.ACCOUNT_REMOVE
            4 -> ILoginServiceApi.PhoneNumberLogin.INPUT_INVITATION_CODE
            5 -> ILoginServiceApi.PhoneNumberLogin.CHECK_PHONE
            6 -> ILoginServiceApi.PhoneNumberLogin.CHANGE_PHONE
            7 -> ILoginServiceApi.RefreshToken.REFRESH_TOKEN_v2
            else -> ""
        }
    }

    init {
        setmRequestMethod("POST")
    }
}
