/*
 * Describes an email or Google account request sent as POST; the endpoint is chosen from urlType
 * whenever getUrl runs, so urlType must be set first.
 */
package com.dorrador.bigbang.ocr.login.protocol

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.protocol.BaseHttpLogicRequest
import com.dorrador.bigbang.ocr.login.api.ILoginServiceApi

class EMailLoginRequest : BaseHttpLogicRequest() {

    //0-获取邮箱验证码，1-邮箱注册，2-校验邮箱，3-校验验证码，4-邮箱登录，
    // 5-修改邮箱密码，6-删除海外邮箱账号，7-google登录
    var urlType = 0

    override fun getUrl(): String {
        // Values 0 to 7 map one-to-one onto the codes listed above, all from the EMailLogin group;
        // any other value, such as 8 or -1, returns an empty URL.
        return when (urlType) {
            0 -> ILoginServiceApi.EMailLogin.EMAIL_GET_CODE
            1 -> ILoginServiceApi.EMailLogin.EMAIL_REGISTER
            2 -> ILoginServiceApi.EMailLogin.EMAIL_VERIFY
            3 -> ILoginServiceApi.EMailLogin.EMAIL_CODE_VERIFY
            4 -> ILoginServiceApi.EMailLogin.EMAIL_LOGIN
            5 -> ILoginServiceApi.EMailLogin.EMAIL_CHANGE_PASSWORD
            6 -> ILoginServiceApi.EMailLogin.OVERSEAS_ACCOUNT_REMOVE
            7 -> ILoginServiceApi.EMailLogin.GOOGLE_LOGIN
            else -> ""
        }
    }

    init {
        setmRequestMethod("POST")
    }
}
